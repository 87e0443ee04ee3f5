/*
 * Checks that the three key parsers agree on one key.
 */
package com.prilavia.sma.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prilavia.lang.XString;

import java.util.Arrays;
import org.junit.Test;

public class MessageChannelBaseTest {

    @Test
    public void parsesKeyIntoPartsPathsAndDefaults() {
        XString[] parts = MessageChannelBase.parseKey("${a}/${b.c}${d:x}");
        // The key begins with a variable, and ${b.c}${d:x} sit side by side, so the literals at 0,
        // 4 and the trailing one at 6 are all null.
        assertArrayEquals(new String[] {null, "a", "/", "b.c", null, "d", null},
                Arrays.stream(parts).map(p -> p == null ? null : p.getValue()).toArray());
        assertArrayEquals(new String[][] {{"a"}, {"b", "c"}, {"d"}}, MessageChannelBase.parseChannelKeyVariables(parts));
        assertEquals("x", MessageChannelBase.parseChannelKeyVariableDefaults("${a}/${b.c}${d:x}").get("d").getValue());
        // A key without any default gives null, not an empty table.
        assertNull(MessageChannelBase.parseChannelKeyVariableDefaults("${a}/${b.c}"));
    }
}
