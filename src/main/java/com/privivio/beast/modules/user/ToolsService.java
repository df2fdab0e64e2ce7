/*
 * Loads the user's tools from the API and keeps only the toolbox sections. It also offers lookups
 * over such lists: a tool's name by ID, and a drawable resource for a tool ID. The static helpers
 * work on plain lists: getToolbox feeds its response straight into filterToolbox, while
 * findToolName expects a list the caller already holds. Only the API client is kept as state.
 */
package com.privivio.beast.modules.user;

import android.util.Log;

import rx.Observable;

import com.privivio.beast.R;
import com.privivio.beast.domain.system.tools.Section;
import com.privivio.beast.domain.system.tools.Tool;
import com.privivio.beast.modules.api.ApiService;

import java.util.ArrayList;
import java.util.List;

public class ToolsService {
    private ApiService api;

    public ToolsService(ApiService api) {
        this.api = api;
    }

    /**
     * Null input yields an empty list rather than null, and kept sections stay in their original
     * order.
     */
    static List<Section> filterToolbox(List<Section> sections) {
        List<Section> toolbox = new ArrayList<>();

        if (sections != null) {
            for (Section section : sections) {
                if (section.getContext().isToolbox()) {
                    toolbox.add(section);
                }
            }
        }

        return toolbox;
    }

    public static String findToolName(Long identifier, List<Section> sections) {
        // Searches sections in order and returns the first matching tool's name, or null if no
        // tool matches; unlike filterToolbox, the list must not be null.
        for (Section section : sections) {
            for (Tool tool : section.getTools()) {
                if (tool.getId().equals(identifier)) {
                    return tool.getName();
                }
            }
        }

        return null;
    }

    public Observable<List<Section>> getToolbox() {
        return api.fetchData(api.getEndpoints().getUserTools())
            .map(ToolsService::filterToolbox);
    }

    public Integer mapToolIdToIcon(Long id) {
        // Switches on the ID's int value; several IDs can share an icon, as 24 and 50 through 55
        // all return the same drawable.
        switch (id.intValue()) {
            case 1:
                return R.drawable.training;
            case 2:
                return R.drawable.signoffs;
            case 4:
                return R.drawable.writtentests;
            case 5:
                return R.drawable.appraisals;
            case 6:
                return R.drawable.internalsurveys;
            case 12:
                return R.drawable.stats;
            case 16:
                return R.drawable.finance;
            case 24:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
                return R.drawable.t2;
            case 25:
                return R.drawable.notices;
            case 26:
                return R.drawable.forum;
            case 27:
                return R.drawable.gallery;
            case 28:
                return R.drawable.links;
            case 30:
                return R.drawable.contact;
            case 31:
                return R.drawable.externalsurveys;
            case 32:
                return R.drawable.events;
            case 33:
                return R.drawable.recruitment;
            case 34:
                return R.drawable.locationreviews;
            case 36:
                return R.drawable.incidents;
            case 40:
                return R.drawable.calendar;
            case 42:
                return R.drawable.helpdesk;
            case 47:
                return R.drawable.goals;
            default:
                // Unknown IDs are logged and return null, so callers must handle a missing icon.
                Log.e("ToolsService", "Unable to map tool with ID: " + id + " to an icon.");
                return null;
        }
    }
}
