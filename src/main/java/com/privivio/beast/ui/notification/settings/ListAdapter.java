/*
 * Adapter that shows each notification setting as a row with a name, a tinted icon and an on/off
 * switch. Flipping a switch, or a setting whose enabled flag is null, updates the stored item and
 * sends the change through the presenter at once. Bulk changes set every item's flag and send one
 * id-to-flag map. The activity reads areAllItemsEnabled to choose which menu entry to show.
 */
package com.privivio.beast.ui.notification.settings;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.privivio.beast.R;
import com.privivio.beast.domain.notifications.NotificationsSetting;
import com.privivio.beast.modules.user.ToolsService;
import com.privivio.beast.ui.components.BaseListAdapter;

import java.util.HashMap;
import java.util.Map;

public class ListAdapter extends BaseListAdapter<NotificationsSetting> {
    private Activity view;
    private ActivityPresenter presenter;
    private ToolsService toolsService;

    public ListAdapter(Activity view, ActivityPresenter presenter, ToolsService toolsService) {
        super();

        this.view = view;
        this.presenter = presenter;
        this.toolsService = toolsService;
    }

    /**
     * Empty data yields true, and a null flag is treated as enabled, matching how getView fills it
     * in.
     */
    public boolean areAllItemsEnabled() {
        boolean enabled = true;

        for (NotificationsSetting setting: data) {
            if ((setting.isEnabled() != null) && !setting.isEnabled()) {
                enabled = false;
                break;
            }
        }

        return enabled;
    }

    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered.
            convertView = view.getLayoutInflater().inflate(R.layout.list_switch_item, viewGroup, false);
        }

        NotificationsSetting setting = getItem(position);

        // Enable if not explicitly set
        if (setting.isEnabled() == null) {
            // An unset flag becomes true and is sent to the server as a single update the first
            // time its row is drawn.
            setItemEnabled(position, true);
            setting.setEnabled(true);
        }

        TextView itemName = convertView.findViewById(R.id.itemName);
        itemName.setText(setting.getName());

        // The icon is chosen by the setting's id through the tool service and tinted black with
        // SRC_IN, which keeps the drawable's shape but replaces its colours.
        Integer iconId = toolsService.mapToolIdToIcon(setting.getId());
        Drawable icon = view.getResources().getDrawable(iconId);
        icon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        ImageView itemIcon = convertView.findViewById(R.id.itemIcon);
        itemIcon.setImageDrawable(icon);

        Switch itemEnabled = convertView.findViewById(R.id.itemEnabled);
        // A recycled row still holds the previous row's listener, so it is dropped before the
        // switch is set. The new listener captures this call's position.
        itemEnabled.setOnCheckedChangeListener(null);
        itemEnabled.setChecked(setting.isEnabled());
        itemEnabled.setOnCheckedChangeListener((button, checked) -> setItemEnabled(position, checked));

        return convertView;
    }

    public void setAllItemsEnabled(Boolean enabled) {
        Map<Long, Boolean> map = new HashMap<>();

        // Settings sharing an id share one map entry; all entries carry the same flag, so nothing
        // is lost.
        for (NotificationsSetting setting: data) {
            map.put(setting.getId(), enabled);
            setting.setEnabled(enabled);
        }

        // The presenter sends one bulk request instead of one request per switch.
        presenter.updateNotificationSettings(map);
    }

    private void setItemEnabled(int position, Boolean enabled) {
        // Position must be a valid index into data; the switch listener passes the position its
        // row was drawn with.
        NotificationsSetting setting = data.get(position);

        setting.setEnabled(enabled);
        data.set(position, setting);

        presenter.updateNotificationSetting(setting);
    }
}
