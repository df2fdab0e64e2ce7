/*
 * Adapter that turns each Notification in the inherited data list into a row. Each row shows the
 * title, the content, a relative creation time from PrettyTime, the tool's icon tinted black, and
 * an unread dot. Row taps and delete taps are forwarded to the presenter. The bulk helpers either
 * change items in place (setAllRead) or return a new list (filterDeletedItemBy), which the
 * presenter then passes to updateList.
 */
package com.privivio.beast.ui.notification.list;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.privivio.beast.R;
import com.privivio.beast.domain.notifications.Notification;
import com.privivio.beast.modules.user.ToolsService;
import com.privivio.beast.ui.components.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class ListAdapter extends BaseListAdapter<Notification> {
    private Activity view;
    private ActivityPresenter presenter;
    private ToolsService toolsService;
    private PrettyTime prettyTime;

    public ListAdapter(Activity view, ActivityPresenter presenter, ToolsService toolsService) {
        super();

        this.prettyTime = new PrettyTime();
        this.view = view;
        this.presenter = presenter;
        this.toolsService = toolsService;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. Passing parent with false applies the parent's layout params
        // without attaching the row.
        if (convertView == null) {
            LayoutInflater inflater = view.getLayoutInflater();
            convertView = inflater.inflate(R.layout.list_notification_item, parent, false);
        }

        Notification item = getItem(position);

        ((TextView) convertView.findViewById(R.id.itemTitle)).setText(item.getTitle());
        // Listeners are set on every bind because a recycled row would otherwise keep closures
        // over a previous item.
        convertView.findViewById(R.id.itemListing).setOnClickListener(v -> onItemClicked(item, v));
        convertView.findViewById(R.id.deleteNotification).setOnClickListener(v -> onDeleteClicked(item, v));
        ((TextView) convertView.findViewById(R.id.itemContent)).setText(item.getContent());
        ((TextView) convertView.findViewById(R.id.itemCreatedAt)).setText(prettyTime.format(item.getCreatedAt()));

        // The tool id is mapped to a drawable resource id, which is then loaded from the
        // activity's resources.
        Integer toolIcon = toolsService.mapToolIdToIcon(item.getToolId());
        Drawable drawable = view.getResources().getDrawable(toolIcon);
        // SRC_IN paints every opaque pixel black and keeps the icon's alpha shape.
        drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        ((ImageView) convertView.findViewById(R.id.itemIcon)).setImageDrawable(drawable);

        // Both branches are needed because a recycled row keeps the dot state of whatever item it
        // showed before; INVISIBLE keeps the dot's space, so the layout does not shift.
        if (item.isRead()) {
            convertView.findViewById(R.id.itemUnreadDot).setVisibility(View.INVISIBLE);
        } else {
            convertView.findViewById(R.id.itemUnreadDot).setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the notification's own id rather than its position.
        return getItem(position).getId();
    }

    /**
     * Opens the permalink and asks the server to mark the item read; the local item is not flagged
     * here, so its dot stays until the data is reloaded.
     */
    final void onItemClicked(Notification item, View v) {
        presenter.loadUrl(item.getPermalink());
        presenter.setNotificationRead(item.getId());

        view.goBack();
    }

    final void onDeleteClicked(Notification item, View v) {
        presenter.deleteNotification(item.getId());
    }

    public void setAllRead() {
        // The list is sized to the data count. With empty data, an empty id list is still sent to
        // the presenter.
        ArrayList<Long> ids = new ArrayList<>(data.size());

        for (Notification notification : data) {
            ids.add(notification.getId());
            notification.setRead(true);
        }

        presenter.setNotificationsRead(ids);
    }

    /**
     * Returns true for an empty list. For example, items whose read flags are true, false and true
     * return false at the second item.
     */
    public Boolean areAllItemsRead() {
        for (Notification notification : data) {
            if (!notification.isRead()) {
                return false;
            }
        }

        return true;
    }

    public List<Notification> filterDeletedItemBy(Long notificationId) {
        // Ids are compared with equals on the Long values. For example, data with ids 1, 2 and 3
        // filtered by 2 gives a new list with 1 and 3, and data itself is left unchanged.
        return Lists.newArrayList(Collections2.filter(data, notification -> !notification.getId().equals(notificationId)));
    }
}
