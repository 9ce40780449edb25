/*
 * Reports clicks as onGroupSelected with the last stored position, which the adapter resets on
 * every bind because rows are recycled; a null listener ignores clicks.
 */
package unnamed;

import android.view.View;

class GroupClickListener implements View.OnClickListener {

    private final GroupSelectListener listener;
    private int position;
    GroupClickListener(GroupSelectListener listener){
        this.listener = listener;
    }
    
    void setPosition(int position){
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if(listener != null){
            listener.onGroupSelected(position);
        }
    }

}
