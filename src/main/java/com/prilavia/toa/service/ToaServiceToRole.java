package com.prilavia.toa.service;

import com.prilavia.adm.AdmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A to-role of a service: the messages it sends and the channel each goes on.
 */
public class ToaServiceToRole {
    private final List<AdmMessage> messages = new ArrayList<>();
    /**
     * Keyed by full name, so a message added twice keeps one channel, the last, while the list
     * holds it twice.
     */
    private final Map<String, ToaServiceChannel> channels = new HashMap<>();

    /**
     * A null channel is stored too, and getChannel then returns null for that message.
     */
    public void addMessage(AdmMessage message, ToaServiceChannel channel) {
        messages.add(message);
        channels.put(message.getFullName(), channel);
    }

    public List<AdmMessage> getMessages() {
        return messages;
    }

    /**
     * The channel that this role sends the message of the given full name on.
     */
    public ToaServiceChannel getChannel(String messageFullName) {
        return channels.get(messageFullName);
    }
}
