/*
 * Keeps an ordered list of web rules, tracks where each kind of rule sits in it, and mirrors every
 * change to the native side through IJniCallback. getInitWebRules must run first. It clears old
 * state, turns the started flag on and builds the list in this order: drop rule, no-save rule,
 * default-action rule. Until then, and after destory, every add, cancel and setting call does
 * nothing. Each change updates the package set, the rule list and the index map, then sends an
 * insert, update or delete at that same position, so the native copy stays aligned with mRules.
 */
package com.qihoo.vpnmaster.webrule;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;

import com.qihoo.vpnmaster.entity.WebRule;
import com.qihoo.vpnmaster.utils.CommonUtils;
import com.qihoo.vpnmaster.utils.TLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TWebRuleManager {

    private static final String TAG = TWebRuleManager.class.getSimpleName();
    private static final boolean DEBUG = false;

    /**
     * Keys of mRuleIndexes. DIRECTION_TYPE, ZIP_TYPE and ENC_TYPE all refer to the last,
     * default-action rule. The branches that set them give the real index to one key and
     * NO_EXIST_INDEX to the other two.
     */
    private static final int DIRECTION_TYPE = 0x03;
    private static final int FORBID_NET_APP_TYPE = 0x01;
    private static final int NOSAVE_APP_TYPE = 0x02;
    private static final int ZIP_TYPE = 0x10;
    private static final int ENC_TYPE = 0x20;

    /**
     * Names written into WebRule.actionName; the last three are also the names recognised as the
     * default action.
     */
    private static final String ACTION_DROP = "__drop__";
    private static final String ACTION_DIRECTION = "__direct__";
    private static final String ACTION_ZIP = "lzx";
    private static final String ACTION_ENC = "wzl";

    /**
     * Marks a rule type that has no entry in mRules; the shifting loops leave it untouched.
     */
    private static final int NO_EXIST_INDEX = -1;

    private final Context mContext;

    /**
     * Package sets behind the drop and no-save rules. The first package creates the rule, and
     * removing the last package removes the rule.
     */
    private final HashSet mForbidNetApps = new HashSet<>();
    private final HashSet mNoSaveApps = new HashSet<>();

    /**
     * Rules in the order the native side sees them; positions here are the indexes passed to the
     * JNI calls.
     */
    private final ArrayList<WebRule> mRules = new ArrayList<>();

    // key= FORBID_NET_APP_TYPE、NOSAVE_APP_TYPE、DIRECTION_TYPE、ZIP_TYPE、ENC_TYPE, value=index
    private final SparseIntArray mRuleIndexes = new SparseIntArray(5);

    private final IJniCallback mJniCallback;

    private String mZipLevel;

    /**
     * Gates every mutating call: getInitWebRules sets it and destory clears it. Being volatile, a
     * write on one thread is seen by reads on others.
     */
    public volatile boolean isVpnStarted = false;

    public TWebRuleManager(Context context, IJniCallback jniCallback, String zipLevel) {
        mContext = context;
        mJniCallback = jniCallback;
        mZipLevel = zipLevel;
    }

    /**
     * 构造原始规则集.
     *
     * @param listDrop         丢弃应用列表
     * @param listNoSave       不存图应用列表
     * @param zipLevel         图片的压缩程度参数
     * @param createAndEncrypt 网页数据处理方式(加速、压缩、加密)
     * @return 构造完规则集
     */
    public ArrayList getInitWebRules(ArrayList listDrop, ArrayList listNoSave, String zipLevel, String createAndEncrypt) {
        // temp is the next free position. Example: both lists non-empty and createAndEncrypt "lzx"
        // give rules [drop, direct, lzx], with FORBID 0, NOSAVE 1, ZIP 2, and DIRECTION and ENC
        // -1.
        int temp = 0;

        clearRes();
        isVpnStarted = true;
        mZipLevel = zipLevel;
        // 使得上一次的规则彻底清空

        if (!CommonUtils.isEmpty(listDrop)) {
            mForbidNetApps.addAll(listDrop);
            WebRule rule = new WebRule();
            rule.actionName = ACTION_DROP;
            // The caller's list object itself becomes appNames, so later add and cancel calls
            // append to it or remove from it.
            rule.appNames = listDrop;
            rule.imgQuality = mZipLevel;
            mRules.add(rule);

            mRuleIndexes.put(FORBID_NET_APP_TYPE, temp++);
        } else {
            mRuleIndexes.put(FORBID_NET_APP_TYPE, NO_EXIST_INDEX);
        }

        if (!CommonUtils.isEmpty(listNoSave)) {
            mNoSaveApps.addAll(listNoSave);
            WebRule rule = new WebRule();
            rule.actionName = ACTION_DIRECTION;
            rule.appNames = listNoSave;
            rule.imgQuality = mZipLevel;
            mRules.add(rule);

            mRuleIndexes.put(NOSAVE_APP_TYPE, temp++);
        } else {
            mRuleIndexes.put(NOSAVE_APP_TYPE, NO_EXIST_INDEX);
        }

        // The default-action rule always goes last and carries no app list.
        WebRule rule = new WebRule();
        rule.actionName = createAndEncrypt;
        rule.imgQuality = mZipLevel;
        mRules.add(rule);

        // If createAndEncrypt is none of the three names, no index is written for the default
        // rule.
        if (ACTION_DIRECTION.equals(createAndEncrypt)) {
            mRuleIndexes.put(DIRECTION_TYPE, temp);
            // 全部用默认的设置值
            mRuleIndexes.put(ZIP_TYPE, NO_EXIST_INDEX);
            mRuleIndexes.put(ENC_TYPE, NO_EXIST_INDEX);
        } else if (ACTION_ZIP.equals(createAndEncrypt)) {
            mRuleIndexes.put(DIRECTION_TYPE, NO_EXIST_INDEX);
            mRuleIndexes.put(ZIP_TYPE, temp);
            // 全部用默认的设置值
            mRuleIndexes.put(ENC_TYPE, NO_EXIST_INDEX);
        } else if (ACTION_ENC.equals(createAndEncrypt)) {
            mRuleIndexes.put(DIRECTION_TYPE, NO_EXIST_INDEX);
            mRuleIndexes.put(ZIP_TYPE, NO_EXIST_INDEX);
            mRuleIndexes.put(ENC_TYPE, temp);
        }

        // Returns mRules itself rather than a copy, so later add, cancel and setting calls change
        // the list the caller holds.
        return mRules;
    }

    public void addForbidNetApp(String pkgName) {
        // If the set already has the package, add returns false and nothing is resent.
        if (checkVpn() && mForbidNetApps.add(pkgName)) {
            int index = mRuleIndexes.get(FORBID_NET_APP_TYPE);
            // For the first forbidden package, a rule is built from a copy of the set and placed
            // at 0, so the drop rule stays ahead of the others. addWebRule shifts the existing
            // indexes, e.g. NOSAVE 0 and ZIP 1 become 1 and 2.
            if (index == NO_EXIST_INDEX) {

                WebRule rule = new WebRule();
                rule.imgQuality = mZipLevel;
                rule.actionName = ACTION_DROP;
                rule.appNames = new ArrayList<>(mForbidNetApps);

                mRules.add(0, rule);

                addWebRule(FORBID_NET_APP_TYPE, 0);

                insertJniRule(0, rule);
            } else {
                // An index past the end of the list means the map and the list have diverged.
                if (index >= mRules.size()) {
                    throw new IllegalStateException("WebRuleManager->addForbidNetApp : inner state is error!");
                }
                WebRule rule = mRules.get(index);
                rule.appNames.add(pkgName);
                updateJniRule(index, rule);
            }
        }
    }

    public void cancleForbidNetApp(String pkgName) {
        if (checkVpn() && mForbidNetApps.remove(pkgName)) {
            int index = mRuleIndexes.get(FORBID_NET_APP_TYPE);
            // While packages remain, only this package leaves the rule; removing the last package
            // removes the whole rule.
            if (mForbidNetApps.size() > 0) {
                if (index != NO_EXIST_INDEX) {
                    if (index >= mRules.size()) {
                        throw new IllegalStateException("WebRuleManager->cancleForbidNetApp : update opt ,  inner state is error!");
                    }
                    WebRule rule = mRules.get(index);
                    rule.appNames.remove(pkgName);
                    updateJniRule(index, rule);
                }
            } else {
                if (index >= mRules.size()) {
                    throw new IllegalStateException("WebRuleManager->cancleForbidNetApp : delete opt ,  inner state is error!");
                }

                // Indexes are shifted before the list removal, and the native delete uses the old
                // position. Example: FORBID 0, NOSAVE 1, ENC 2 become NOSAVE 0 and ENC 1, with
                // FORBID -1.
                removeWebRule(FORBID_NET_APP_TYPE, index);
                mRules.remove(index);
                deleteJniRule(index);
            }
        }
    }

    public void addNoSaveApp(String pkgName) {
        if (checkVpn()) {
            int index = mRuleIndexes.get(NOSAVE_APP_TYPE);
            // The set's add result is not checked, so the rule is resent even for a known package,
            // but in the update branch a package already present is not appended again.
            mNoSaveApps.add(pkgName);
            if (index == NO_EXIST_INDEX) {
                WebRule rule = new WebRule();
                rule.imgQuality = mZipLevel;
                rule.actionName = ACTION_DIRECTION;
                rule.appNames = new ArrayList<>(mNoSaveApps);
                // The no-save rule lands at 1, right after the drop rule, when a drop rule exists;
                // otherwise it lands at 0.
                int insert = mRuleIndexes.get(FORBID_NET_APP_TYPE) == NO_EXIST_INDEX ? 0 : 1;
                mRules.add(insert, rule);

                addWebRule(NOSAVE_APP_TYPE, insert);
                insertJniRule(insert, rule);
            } else {
                if (index >= mRules.size()) {
                    throw new IllegalStateException("WebRuleManager->addNoSaveApp : inner state is error!");
                }
                WebRule rule = mRules.get(index);
                if (!rule.appNames.contains(pkgName)) {
                    rule.appNames.add(pkgName);
                }
                updateJniRule(index, rule);
            }
        }
    }

    public void batchAddNoSaveApps(List pkgNames) {
        if (checkVpn() && !CommonUtils.isEmpty(pkgNames)) {
            TLogger.w(TAG, "WebRuleManager->batchAddNoSaveApps : size = " + pkgNames.size());

            int index = mRuleIndexes.get(NOSAVE_APP_TYPE);
            mNoSaveApps.addAll(pkgNames);
            if (index == NO_EXIST_INDEX) {
                WebRule rule = new WebRule();
                rule.imgQuality = mZipLevel;
                rule.actionName = ACTION_DIRECTION;
                rule.appNames = new ArrayList<>(mNoSaveApps);
                int insert = mRuleIndexes.get(FORBID_NET_APP_TYPE) == NO_EXIST_INDEX ? 0 : 1;
                mRules.add(insert, rule);

                addWebRule(NOSAVE_APP_TYPE, insert);
                insertJniRule(insert, rule);
            } else {
                if (index >= mRules.size()) {
                    throw new IllegalStateException("WebRuleManager->addNoSaveApp : inner state is error!");
                }
                WebRule rule = mRules.get(index);
                // removeAll followed by addAll moves packages already listed to the end instead of
                // repeating them, e.g. [a, b] with [b, c] becomes [a, b, c].
                rule.appNames.removeAll(pkgNames);
                rule.appNames.addAll(pkgNames);
                updateJniRule(index, rule);
            }
        }
    }

    public void cancleNoSaveApp(String pkgName) {
        if (checkVpn() && mNoSaveApps.remove(pkgName)) {
            int index = mRuleIndexes.get(NOSAVE_APP_TYPE);
            if (mNoSaveApps.size() > 0) {
                if (index != NO_EXIST_INDEX) {
                    if (index >= mRules.size()) {
                        throw new IllegalStateException("WebRuleManager->cancleNoSaveApp : update opt ,  inner state is error!");
                    }
                    WebRule rule = mRules.get(index);
                    rule.appNames.remove(pkgName);
                    updateJniRule(index, rule);
                }
            } else {
                if (index >= mRules.size()) {
                    throw new IllegalStateException("WebRuleManager->cancleNoSaveApp : delete opt ,  inner state is error!");
                }
                removeWebRule(NOSAVE_APP_TYPE, index);
                mRules.remove(index);
                deleteJniRule(index);
            }
        }
    }

    public void batchcancleNoSaveApp(List pkgNames) {
        if (checkVpn() && !CommonUtils.isEmpty(pkgNames)) {
            TLogger.w(TAG, "WebRuleManager->batchcancleNoSaveApp : size = " + pkgNames.size());

            // Nothing happens unless at least one of the packages was in the set.
            if (mNoSaveApps.removeAll(pkgNames)) {
                int index = mRuleIndexes.get(NOSAVE_APP_TYPE);
                if (mNoSaveApps.size() > 0) {
                    if (index != NO_EXIST_INDEX) {
                        if (index >= mRules.size()) {
                            throw new IllegalStateException("WebRuleManager->cancleNoSaveApp : update opt ,  inner state is error!");
                        }
                        WebRule rule = mRules.get(index);
                        rule.appNames.removeAll(pkgNames);
                        updateJniRule(index, rule);
                    } else {
                        // Here the set still holds packages but no rule position is recorded. This
                        // is only logged, and the set has already been changed.
                        Log.e(TAG, "TWebRuleManager->batchcancleNoSaveApp : data is error!");
                    }
                } else {
                    if (index >= mRules.size()) {
                        throw new IllegalStateException("WebRuleManager->cancleNoSaveApp : delete opt ,  inner state is error!");
                    }
                    removeWebRule(NOSAVE_APP_TYPE, index);
                    mRules.remove(index);
                    deleteJniRule(index);
                }
            }
        }
    }

    public void setZipLevel(String level) {
        if (checkVpn()) {
            mZipLevel = level;
            for (WebRule webRule : mRules) {
                webRule.imgQuality = level;
            }

            // Since every rule's quality changed, a copy of the whole list is pushed at once
            // instead of sending per-index updates.
            pushWebRules(new ArrayList(mRules));
        }
    }

    public void setDefaultWebRuleAction(String action) {
        if (!checkVpn()) {
            return;
        }

        // Finds the default rule's position by checking the direct key, then zip, then enc.
        int index = mRuleIndexes.get(DIRECTION_TYPE);
        if (index == -1) {
            index = mRuleIndexes.get(ZIP_TYPE);

            if (index == -1) {
                index = mRuleIndexes.get(ENC_TYPE);
            }
        }

        if (index == -1) {
            throw new IllegalStateException("WebRuleManager->setDefaultWebRuleAction : state is error , and not setting defaultaction!");
        }

        // The found position moves under the key of the new action, e.g. ZIP 2 with action "wzl"
        // gives ENC 2 and ZIP and DIRECTION -1. If the action matches none of the three names, the
        // keys stay as they were, but the rule's actionName is still replaced below.
        if (ACTION_DIRECTION.equals(action)) {
            mRuleIndexes.put(DIRECTION_TYPE, index);
            // 全部用默认的设置值
            mRuleIndexes.put(ZIP_TYPE, NO_EXIST_INDEX);
            mRuleIndexes.put(ENC_TYPE, NO_EXIST_INDEX);
        } else if (ACTION_ZIP.equals(action)) {
            mRuleIndexes.put(DIRECTION_TYPE, NO_EXIST_INDEX);
            mRuleIndexes.put(ZIP_TYPE, index);
            // 全部用默认的设置值
            mRuleIndexes.put(ENC_TYPE, NO_EXIST_INDEX);
        } else if (ACTION_ENC.equals(action)) {
            mRuleIndexes.put(DIRECTION_TYPE, NO_EXIST_INDEX);
            mRuleIndexes.put(ZIP_TYPE, NO_EXIST_INDEX);
            mRuleIndexes.put(ENC_TYPE, index);
        }

        if (index >= mRules.size()) {
            throw new IllegalStateException("WebRuleManager->setDefaultWebRuleAction : index is error , " + "index = " + index + " , webrule size = "
                    + mRules.size());
        }

        WebRule webRule = mRules.get(index);
        webRule.actionName = action;// 设置defaultaction标志位
        updateJniRule(index, webRule);
    }

    /**
     * 处理index插入和更新其他标志.
     *
     * @param ruleType ruleType
     * @param roomNum  插入的位置
     */
    private void addWebRule(int ruleType, int roomNum) {
        // Makes room at roomNum by moving every recorded index at or past it up by one. A put on
        // an existing SparseIntArray key replaces the value in place, so keyAt and valueAt
        // positions stay valid during the loop.
        int count = mRuleIndexes.size();
        for (int i = 0; i < count; i++) {
            int key = mRuleIndexes.keyAt(i);
            int index = mRuleIndexes.valueAt(i);
            if (index != NO_EXIST_INDEX && index >= roomNum) {
                mRuleIndexes.put(key, index + 1);
            }
        }

        mRuleIndexes.put(ruleType, roomNum);
    }

    /**
     * 处理index移除和更新其他标志.
     * @param ruleType ruleType
     * @param roomNum  移除的位置
     */
    private void removeWebRule(int ruleType, int roomNum) {
        // Closes the gap at roomNum by moving only strictly greater indexes down by one. The
        // removed type's own index is then marked absent by the final put.
        int count = mRuleIndexes.size();
        for (int i = 0; i < count; i++) {
            int key = mRuleIndexes.keyAt(i);
            int index = mRuleIndexes.valueAt(i);
            if (index != NO_EXIST_INDEX && index > roomNum) {
                mRuleIndexes.put(key, index - 1);
            }
        }

        mRuleIndexes.put(ruleType, NO_EXIST_INDEX);
    }

    /**
     * 向jni插入规则.
     *
     * @param index index
     * @param rule  rule
     */
    void insertJniRule(final int index, final WebRule rule) {
        // With no callback the local list still changes, but nothing reaches the native side.
        if (mJniCallback != null) {
            mJniCallback.insertJniWebRule(index, rule);
        }
    }

    /**
     * 向jni通知更新规则.
     *
     * @param index index
     * @param rule  rule
     */
    void updateJniRule(final int index, final WebRule rule) {
        if (mJniCallback != null) {
            mJniCallback.updateJniWebRule(index, rule);
        }
    }

    /**
     * 向jni通知删除规则.
     *
     * @param index index
     */
    void deleteJniRule(final int index) {
        if (mJniCallback != null) {
            mJniCallback.deleteJniWebRule(index);
        }
    }

    /**
     * 向jni发送规则.
     *
     * @param webRules webRules
     */
    void pushWebRules(final ArrayList webRules) {
        if (mJniCallback != null) {
            mJniCallback.setWebRules(webRules);
        }
    }

    /**
     * 判断现在Vpn是否打开.
     *
     * @return flag
     */
    private boolean checkVpn() {
        return isVpnStarted;
    }

    /**
     * 清理工作.
     */
    public void destory() {
        // The flag goes off first, so later calls treat the manager as stopped.
        isVpnStarted = false;
        clearRes();
    }

    /**
     * 判断是否禁止联网.
     *
     * @param pkgName 包名
     * @return 是否被禁止联网
     */
    public boolean isForbidNetApp(String pkgName) {
        boolean res = false;
        // Returns false whenever the VPN is off, even for a package that was forbidden earlier.
        if (isVpnStarted) {
            res = mForbidNetApps.contains(pkgName);
        }

        return res;
    }

    /**
     * Clears mRules in place, so a holder of the list returned by getInitWebRules sees it empty as
     * well.
     */
    private void clearRes() {
        mForbidNetApps.clear();
        mNoSaveApps.clear();
        mRuleIndexes.clear();
        mRules.clear();
    }

    /**
     * Receives the full list and the per-position insert, update and delete calls; each index
     * matches the position in mRules at the time of the call.
     */
    public interface IJniCallback {
        void setWebRules(ArrayList rule);

        void insertJniWebRule(int index, WebRule rule);

        void updateJniWebRule(int index, WebRule rule);

        void deleteJniWebRule(int index);
    }
}
