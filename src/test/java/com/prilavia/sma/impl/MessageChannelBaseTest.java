package com.prilavia.sma.impl;

import static org.junit.Assert.assertArrayEquals;

import com.prilavia.lang.XString;

import java.util.Arrays;
import org.junit.Test;

public class MessageChannelBaseTest {

    @Test
    public void parsesKeyIntoPartsAndVariablePaths() {
        XString[] parts = MessageChannelBase.parseKey("${a}/${b.c}${d:x}");
        assertArrayEquals(new String[] {null, "a", "/", "b.c", null, "d", null},
                Arrays.stream(parts).map(p -> p == null ? null : p.getValue()).toArray());
        assertArrayEquals(new String[][] {{"a"}, {"b", "c"}, {"d"}}, MessageChannelBase.parseChannelKeyVariables(parts));
    }
}
