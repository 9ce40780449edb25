/*
 * Applies call rules chosen by rule kind. Kinds 0, 1 and 9 return the decision as given. Kinds 2
 * through 5 consult the block number lists and contacts, and kinds 7 and 8 block outright with
 * reason 17. Any kind that falls through without a match ends with -107.
 */
package unnamed;

import android.content.Context;

public class CallTypeRuleChecker extends BaseInfoHandler  {

  
  static final boolean isContact(Context context, String title) {
    return ContactsHelper.isContact(context, title);
  }

  
  @Override
  public BlockDecision handleInfo(Context context, HandlerInfo info, BlockDecision decision) {
    if (info == null) {
      return null;
    }
    
    decision = decision == null ? new BlockDecision() : decision;
    String number = info.title;
    String summary = info.summary;
    int slot = info.code;
    int mode = info.level;
    int rule = info.kind;

    switch (rule) {
      
      case 0:
      case 1:
      case 9:
        return decision;

      case 2:
        // Kind 2 first checks the summary's block type, and types 0 and 1 block with reason 6.
        // Otherwise a contact returns -106. Only after that is checkBlock run, and its second
        // entry becomes the reason code when its first entry is 0 or 1.
        int simpleResult = BlockNumberManager.getBlockType(context, summary, slot); 
        
        
        if (simpleResult == 0
            || 1 == simpleResult) {
          decision.value = BlockResult.encodeValue(mode,rule,6);
          return decision;
        }
        
        if (isContact(context, number)) {
          decision.value = -106; 
          return decision;
        }
        
        int value[] = BlockNumberManager.checkBlock(context, number, summary, slot);//filter Black here
        if (value[0] == 0
            || 1 == value[0]) {
          decision.value = BlockResult.encodeValue(mode,rule,value[1]);
          return decision;
        }
        break;

      // Kind 3 blocks with reason 15 only when the summary is in neither the isBlacklisted nor the
      // isBlacklistedWildcard list.
      case 3:
        if (!BlockNumberManager.isBlacklisted(context, summary, slot)
            && !BlockNumberManager.isBlacklistedWildcard(context, summary, slot)) {
          decision.value = BlockResult.encodeValue(mode,rule,15);
          return decision;
        }
        break;
      // Kind 4 blocks numbers that are not contacts with reason 14; contacts fall through to -107.
      case 4:
        if (!isContact(context, number)) {
          decision.value = BlockResult.encodeValue(mode,rule,14);
          return decision;
        }
        break;
      // Kind 5 combines both tests and blocks with reason 16 only when the summary is in neither
      // list and the number is not a contact.
      case 5:
        if (!BlockNumberManager.isBlacklisted(context, summary, slot)
            && !BlockNumberManager.isBlacklistedWildcard(context, summary, slot)
            && !isContact(context, number)) {
          decision.value = BlockResult.encodeValue(mode,rule,16);
          return decision;
        }
        break;
      case 7:
      case 8:
        decision.value = BlockResult.encodeValue(mode,rule,17);
        return decision;
      default:
        break;

    }
    decision.value = -107; 
    return decision;
  }

  
}
