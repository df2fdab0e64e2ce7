package com.privivio.beast.domain.system.tools;

import java.util.List;

/**
 * A group of the user's tools; its context tells whether it belongs to the toolbox.
 */
public class Section {
    private Context context;
    private List<Tool> tools;

    public Context getContext() {
        return context;
    }

    public List<Tool> getTools() {
        return tools;
    }

    public static class Context {
        private boolean toolbox;

        public boolean isToolbox() {
            return toolbox;
        }
    }
}
