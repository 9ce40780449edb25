/*
 * Toggles a group open or closed when its row is clicked, doing the work itself instead of using
 * the list's built-in handling.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Listener for group expanding
 */
class GroupToggleListener implements ExpandableListView.OnGroupClickListener {
	
	final FlowSaveViewContainer container;
	
	public GroupToggleListener(FlowSaveViewContainer container) {
		this.container = container;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
		
		// Opens a closed group and closes an open one, even when the group has no children.
		if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition);
        }
		
		// Returning true marks the click as handled, so the list does not toggle the group a
		// second time.
		return true;
	}

}
