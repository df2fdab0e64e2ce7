/*
 * Tests two ToolsService helpers on their own. The first is the static filter that keeps sections
 * whose context has toolbox set. The second is the lookup from tool id to drawable resource.
 * Sections are parsed from JSON with Jackson, so Section and its context must map from the field
 * names used in the literal.
 */
package com.privivio.beast.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.privivio.beast.R;
import com.privivio.beast.domain.system.tools.Section;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class) // mapToolIdToIcon logs unknown ids through android.util.Log
public class ToolsServiceTest {

    @Test // only toolbox sections kept, in order; null list gives an empty list
    public void filtersToolbox() throws Exception {
        // The middle section has toolbox false and an empty tools list, and it is the only one
        // dropped.
        List<Section> sections = new ObjectMapper().readValue("[{\"context\":{\"toolbox\":true},\"tools\":[{\"id\":1}]},"
            + "{\"context\":{\"toolbox\":false},\"tools\":[]},{\"context\":{\"toolbox\":true},\"tools\":[{\"id\":2}]}]",
            new TypeReference<List<Section>>() { });
        List<Section> toolbox = ToolsService.filterToolbox(sections);
        assertEquals(2, toolbox.size());
        // assertSame shows the filter returns the original Section objects, not copies of them.
        assertSame(sections.get(0), toolbox.get(0));
        assertSame(sections.get(2), toolbox.get(1));
        assertTrue(ToolsService.filterToolbox(null).isEmpty());
    }

    @Test // known ids map to their icons; 24 and 50-55 share t2; unknown ids give null
    public void mapsIcons() {
        // A null constructor argument shows the icon lookup needs no dependency.
        ToolsService tools = new ToolsService(null);
        assertEquals(R.drawable.training, (int) tools.mapToolIdToIcon(1L));
        assertEquals(R.drawable.notices, (int) tools.mapToolIdToIcon(25L));
        assertEquals(R.drawable.goals, (int) tools.mapToolIdToIcon(47L));
        for (long id : new long[] {24, 50, 51, 52, 53, 54, 55}) {
            assertEquals(R.drawable.t2, (int) tools.mapToolIdToIcon(id));
        }
        // 3 is an id without an icon, and 56 lies just past the shared 50-55 block, so that block
        // ends at 55.
        assertNull(tools.mapToolIdToIcon(3L));
        assertNull(tools.mapToolIdToIcon(56L));
    }
}
