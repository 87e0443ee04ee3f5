package com.prilavia.sma.impl;

import com.prilavia.lang.XString;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses channel keys, whose variables are written ${name} or ${name:default}.
 */
public class MessageChannelBase {
    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}:]*)(?::([^}]*))?}");

    /**
     * Splits a key: part 0 is the literal before the first variable, then for variable i its name
     * at 2 * i + 1 and the literal after it at 2 * i + 2. An empty literal is null.
     */
    public static XString[] parseKey(String key) {
        List<XString> parts = new ArrayList<>();
        Matcher variable = VARIABLE.matcher(key);
        int start = 0;
        while (variable.find()) {
            parts.add(text(key.substring(start, variable.start())));
            parts.add(text(variable.group(1)));
            start = variable.end();
        }
        parts.add(text(key.substring(start)));
        return parts.toArray(new XString[0]);
    }

    /**
     * The field path of each variable of the parsed key: its name split on '.'.
     */
    public static String[][] parseChannelKeyVariables(XString[] keyParts) {
        String[][] variables = new String[keyParts.length / 2][];
        for (int i = 0; i < variables.length; i++) {
            variables[i] = keyParts[2 * i + 1].getValue().split("\\.");
        }
        return variables;
    }

    private static XString text(String text) {
        return text.isEmpty() ? null : XString.create(text.length(), true, true).append(text);
    }
}
