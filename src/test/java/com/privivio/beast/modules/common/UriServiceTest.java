package com.privivio.beast.modules.common;

import static org.junit.Assert.*;

import android.net.Uri;

import com.privivio.beast.AppTestCase;

import org.junit.Test;

public class UriServiceTest extends AppTestCase {

    @Test // paths resolve on the preferred URL, also for downloads; about:blank stays as given
    public void parse() throws Exception {
        UriService uris = provided("uriServiceProvider");
        assertEquals(serverUrl + "notices/view/7", uris.parse("notices/view/7").toString());
        assertEquals("about:blank", uris.parse("about:blank").toString());
        assertEquals(serverUrl + "files/a.pdf", uris.createDownloadableUri(Uri.parse("files/a.pdf")).toString());
    }

    @Test // only other hosts are external and only about:blank is blocked
    public void classify() throws Exception {
        UriService uris = provided("uriServiceProvider");
        assertFalse(uris.isExternal(Uri.parse(serverUrl + "forum/thread/12")));
        assertTrue(uris.isExternal(Uri.parse("https://example.com/")));
        assertTrue(uris.isBlocked("about:blank"));
        assertFalse(uris.isBlocked(serverUrl));
    }

    @Test // an encoded path in the file name can't leave the download folder
    public void downloadName() throws Exception {
        UriService uris = provided("uriServiceProvider");
        String name = uris.getFilename(Uri.parse(serverUrl + "files/..%2F..%2Fr%C3%A9sum%C3%A9.pdf"));
        assertEquals(".._.._r_sum_.pdf", uris.renameForDownload(name));
    }
}
