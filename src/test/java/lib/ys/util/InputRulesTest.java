package lib.ys.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;

public class InputRulesTest {

    @Test
    public void mobileNumbers() {
        assertTrue(PhoneUtils.isMobile("13800138000"));
        assertFalse(PhoneUtils.isMobile("12800138000"));
        assertFalse(PhoneUtils.isMobile("1380013800"));
        assertFalse(PhoneUtils.isMobile(null));
    }

    @Test
    public void idCardNumbers() {
        assertEquals("", IdCardUtils.validate("11010519491231002x"));
        assertEquals("", IdCardUtils.validate("110105491231002"));
        assertFalse(IdCardUtils.validate("110105194912310021").isEmpty()); // check digit
        assertFalse(IdCardUtils.validate("11010519491331002X").isEmpty()); // month 13
        assertFalse(IdCardUtils.validate("1101051949123100").isEmpty()); // length
        assertFalse(IdCardUtils.validate(null).isEmpty());
    }

    @Test
    public void streamsReadWhole() throws Exception {
        // available() covers only the first part
        assertEquals("abcd", HexUtils.readStreamToString(new SequenceInputStream(
                new ByteArrayInputStream("ab".getBytes()), new ByteArrayInputStream("cd".getBytes()))));
        StringBuilder text = new StringBuilder("ab");
        for (int i = 0; i < 2000; i++) {
            text.append('社'); // 3 bytes each: one straddles the 4K read
        }
        assertEquals(text.toString(), FileUtils.readString(new ByteArrayInputStream(text.toString().getBytes())));
    }

    @Test
    public void ellipsizeCountsHalfWidths() {
        assertEquals("ab…", StringUtils.ellipsize("abcd", 3, 4, "…"));
    }
}
