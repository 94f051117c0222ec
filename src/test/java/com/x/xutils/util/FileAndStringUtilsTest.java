/*
 * Runs FileUtils and StringUtils under Robolectric, which supplies the application Context. The
 * file test is one ordered chain over shared files: it creates a nested cache folder, writes,
 * copies and reads back bytes, and maps the copy to a content URI. It then deletes the folder and
 * expects null when reading a file that is gone. The string test pins fixed outputs for masking,
 * checks, digit counting, query parsing and JSON formatting.
 */
package com.x.xutils.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FileAndStringUtilsTest {

    @Test
    public void fileUtilsWritesCopiesSharesAndDeletesFilesInTheAppFolder() {
        Context context = RuntimeEnvironment.getApplication();
        File dir = FileUtils.getSomeCacheDir(context, "labels/today");
        assertTrue(dir.isDirectory());
        // The slash in "labels/today" yields two nested folders, so the app folder is two levels
        // above the returned one.
        assertEquals("maihaocai", dir.getParentFile().getParentFile().getName());
        File label = new File(dir, "label.txt");
        File copy = new File(dir, "copy.txt");
        FileUtils.setFileFromBytes(new byte[]{1, 2, 3}, label);
        FileUtils.copyFile(label, copy);
        assertArrayEquals(new byte[]{1, 2, 3}, FileUtils.getByteFromFile(copy));
        assertEquals("content://com.galranix.maihaocai.fileprovider/external/maihaocai/labels/today/copy.txt",
                FileUtils.filetoUri(context, copy).toString());
        // The assertions after this expect that deleting the folder also removes the files inside
        // it.
        FileUtils.deleteFile(dir);
        assertFalse(label.exists() || copy.exists());
        assertNull(FileUtils.getByteFromFile(label));
    }

    @Test
    public void stringUtilsMasksChecksAndParsesStrings() {
        // Eleven digits keep three at each end and star the five between; two characters keep one
        // and star one.
        assertEquals("138*****678", StringUtils.dealStars("13812345678"));
        assertEquals("a*", StringUtils.dealStars("ab"));
        assertTrue(StringUtils.isTel("13812345678"));
        assertFalse(StringUtils.isTel("1381234567a"));
        assertTrue(StringUtils.equalsNull("NULL"));
        assertTrue(StringUtils.equalsNull("  "));
        assertEquals("--", StringUtils.deal("null"));
        assertEquals(5, StringUtils.sizeOfInt(12345));
        Map<String, String> expected = new HashMap<>();
        expected.put("order", "1024");
        expected.put("amount", "12.50");
        // The pair "bad" has no '=' and is expected to be left out of the map.
        assertEquals(expected, StringUtils.getParamsKV("pay?order=1024&amount=12.50&bad"));
        assertEquals("{\n\t\"a\":[\n\t\t1,\n\t\t2\n\t]\n}", StringUtils.formatJson("{\"a\":[1,2]}"));
    }
}
