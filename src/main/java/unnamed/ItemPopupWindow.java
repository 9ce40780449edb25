/*
 * Popup menu that rebuilds its rows from mItems each time refreshView runs. A vertical
 * LinearLayout, created once and reused as the content view, receives an optional header, one
 * inflated row per item with an optional icon and check mark, and dividers between rows. Each row
 * gets an ItemClickListener carrying its index, and the layout gets an OwnerKeyListener for the
 * menu key. The popup height is summed as rows are added, while the width is left to wrap content.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo360.mobilesafe.ui.common.divider.CommonDivider1;
import com.qihoo360.mobilesafe.ui.common.other.CommonPopupWindow;
import com.qihoo360.mobilesafe.ui.common.other.CommonUIUtils;

public class ItemPopupWindow extends CommonPopupWindow
{
    private int[] iconIds;
    private boolean[] checkedFlags;
    private View headerView;

    public ItemPopupWindow(Context ctx, String[] items)
    {
        super(ctx, items);
    }

    @Override
    protected void refreshView()
    {
        // Without items, a context or an anchor view, the current content is left untouched.
        if (mItems != null && mItems.length != 0 && mContext != null
                && mAnchorView != null)
        {
            if (mInflater == null)
                mInflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout layout = null;
            View oldLayout = getContentView();
            // An existing content view is taken to be the LinearLayout built here. It is then
            // cleared of all children before rows are added again, which also detaches headerView
            // so that adding it again does not fail on an existing parent.
            if (oldLayout == null)
            {
                layout = new LinearLayout(mContext);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(params);
                layout.setOrientation(LinearLayout.VERTICAL);
                // Focusable in touch mode so the layout can receive the key events that
                // OwnerKeyListener watches.
                layout.setFocusableInTouchMode(true);
                layout.setOnKeyListener(new OwnerKeyListener(this));
                // 設定整个布局
                setContentView(layout);
            }
            else
            {
                layout = (LinearLayout) oldLayout;
            }
            // 首先全部删除
            layout.removeAllViews();
                                    
            int verticalPadding = CommonUIUtils.dip2px(mContext, 10);
            int itemHeight = CommonUIUtils.dip2px(mContext, 48);        
            int divider = (int) mContext.getResources().getDimension(DimenRes.common_divider_width);

            int popupWidth = CommonUIUtils.dip2px(mContext, 122);
            // Height starts at 10dp of padding, and item heights and divider widths are added in
            // pixels; for example, three items without a header come to 10 + 3 × 48 dp plus two
            // divider widths.
            int popupHeight = 0 + verticalPadding;
            if (headerView != null)
            {
                int headerHeight = CommonUIUtils.dip2px(mContext, 50);
                ViewGroup.LayoutParams headerParams = new ViewGroup.LayoutParams(popupWidth, headerHeight);
                layout.addView(headerView, headerParams);
                CommonDivider1 headerDivider = new CommonDivider1(mContext);
                layout.addView(headerDivider);
                // A header adds 50dp plus one divider width.
                popupHeight += (divider + headerHeight);
            }

            // 循环加入条目
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(popupWidth,itemHeight);

            for (int i = 0; i < mItems.length; i++)
            {
                View item = mInflater.inflate(
                        LayoutIds.common_popup_row, layout, false);
                item.findViewById(
                        ResourceIds.common_row_img).setVisibility(View.GONE);
                TextView t = (TextView)item.findViewById(
                        ResourceIds.common_row_title);
                t.setText(mItems[i]);
                Drawable icon = null;
                // When iconIds or checkedFlags is set, it needs an entry for every item, or
                // indexing with i goes out of bounds.
                if (iconIds == null)
                {
                    icon = null;
                }
                else
                {
                    icon = mContext.getResources().getDrawable(iconIds[i]);
                }
                Drawable check = null;
                if (checkedFlags != null && checkedFlags[i])
                {
                    check = mContext.getResources().getDrawable(DrawableRes.common_icon29);
                }
                //在条目上显示图标
                t.setCompoundDrawablesWithIntrinsicBounds(icon, null, check, null);
                // The cast requires the row title's parent in common_popup_row to be a
                // RelativeLayout; the left margin is changed directly on its existing params.
                RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams)t.getLayoutParams();
                rParams.leftMargin = CommonUIUtils.dip2px(mContext, 17);
                item.setOnClickListener(new ItemClickListener(this, i));

                layout.addView(item,params);
                //条目之间加入分割线
                if (i != mItems.length - 1)
                {
                    CommonDivider1 divider2 = new CommonDivider1(mContext);
                    layout.addView(divider2);
                    // No divider follows the last row, so n items add n - 1 divider widths.
                    popupHeight += divider;
                }
                popupHeight += itemHeight;
            }

            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(popupHeight);
        }
    }
}
