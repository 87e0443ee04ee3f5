package com.prilavia.sma.impl;

import com.prilavia.lang.XString;
import com.prilavia.sma.MessageChannel.RawKeyResolutionTable;
import com.prilavia.sma.SmaException;
import com.prilavia.util.UtlText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses channel keys, whose variables are written ${name} or ${name:default}, and resolves them
 * for a message.
 */
public class MessageChannelBase {
    /**
     * Group 1 is the name, anything but } or :; group 2 is the default after the first colon, up
     * to }. A ${ without a closing } stays literal.
     */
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
            // Two variables in a row give a null literal between them, which keeps every name at
            // an odd index.
            parts.add(text(key.substring(start, variable.start())));
            parts.add(text(variable.group(1)));
            start = variable.end();
        }
        // Always added, so the length is 2 * variables + 1 and odd; ${a}/${b.c}${d:x} gives 7
        // parts.
        parts.add(text(key.substring(start)));
        return parts.toArray(new XString[0]);
    }

    /**
     * The field path of each variable of the parsed key: its name split on '.'.
     */
    public static String[][] parseChannelKeyVariables(XString[] keyParts) {
        // The length is odd, so halving it gives the variable count: 7 parts, 3 variables.
        String[][] variables = new String[keyParts.length / 2][];
        for (int i = 0; i < variables.length; i++) {
            // b.c gives the path {b, c}; a name without dots gives a one-element path.
            variables[i] = keyParts[2 * i + 1].getValue().split("\\.");
        }
        return variables;
    }

    /**
     * The default of each variable that has one, by name, or null where the key has none.
     */
    public static RawKeyResolutionTable parseChannelKeyVariableDefaults(String key) {
        // Stays null when no variable has a default, so callers must handle a null table.
        RawKeyResolutionTable defaults = null;
        Matcher variable = VARIABLE.matcher(key);
        while (variable.find()) {
            if (variable.group(2) != null) {
                if (defaults == null) {
                    defaults = new RawKeyResolutionTable();
                }
                // An empty default, as in ${d:}, is stored as null and so acts like none; a
                // repeated name keeps its last default.
                defaults.put(variable.group(1), text(variable.group(2)));
            }
        }
        return defaults;
    }

    /**
     * Walks the field path through the getters from message and appends the last value to out.
     * Returns false, appending nothing, when a value on the way is null or its has-method says false.
     */
    public static boolean appendFieldValueTo(Object message, String[] path, XString out) throws ReflectiveOperationException {
        Object value = message;
        for (String component : path) {
            // customer gives Customer, so hasCustomer and getCustomer are the methods looked up.
            // Only public methods are found.
            String name = UtlText.toFirstLetterUppercase(component);
            try {
                // The result is cast and unboxed, so the has-method must return a non-null
                // boolean.
                if (!(Boolean)value.getClass().getMethod("has" + name).invoke(value)) {
                    return false;
                }
            }
            catch (NoSuchMethodException e) {
                // Without a has-method the getter alone tells whether the value is there.
            }
            // A missing getter throws NoSuchMethodException to the caller, unlike a missing
            // has-method.
            value = value.getClass().getMethod("get" + name).invoke(value);
            if (value == null) {
                // A primitive getter returns a boxed value, so only object getters can end the
                // walk here.
                return false;
            }
        }
        // Only the last value on the path is appended, as its String.valueOf text; Side.Buy
        // appends Buy.
        out.append(value);
        return true;
    }

    /**
     * Appends the key of the parsed keyParts for message to out: a variable that preResolved (may be
     * null) marks comes from krt, any other from the message, else from its default, else is left empty.
     *
     * @throws SmaException when krt lacks a pre-resolved variable
     */
    public static void resolveMessageKey(XString out, XString[] keyParts, String[][] variableKeyComponents, Object message,
            boolean[] preResolved, Map<?, ?> krt, RawKeyResolutionTable defaults) throws SmaException, ReflectiveOperationException {
        // A null literal stands for empty text and is skipped.
        if (keyParts[0] != null) {
            out.append(keyParts[0]);
        }
        // keyParts must come from parseKey of the same key, so part 2 * i + 2 exists for every
        // variable.
        for (int i = 0; i < variableKeyComponents.length; i++) {
            String name = keyParts[2 * i + 1].getValue();
            // preResolved is indexed like the variables; a null array means none is pre-resolved.
            if (preResolved != null && preResolved[i]) {
                // A null krt counts as empty, so every pre-resolved variable then throws.
                Object value = krt == null ? null : krt.get(name);
                if (value == null) {
                    throw new SmaException("Value for ${" + name + "} not in KRT");
                }
                out.append(value);
            }
            else if (!appendFieldValueTo(message, variableKeyComponents[i], out) && defaults != null && defaults.get(name) != null) {
                // Reached only when the message gave no value; with no default either, the
                // variable adds nothing, so A/${x}/B gives A//B.
                out.append(defaults.get(name));
            }
            if (keyParts[2 * i + 2] != null) {
                out.append(keyParts[2 * i + 2]);
            }
        }
    }

    private static XString text(String text) {
        // Empty literals become null so that resolveMessageKey can skip them; the capacity is the
        // text's length.
        return text.isEmpty() ? null : XString.create(text.length(), true, true).append(text);
    }
}
