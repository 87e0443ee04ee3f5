package com.prilavia.toa.spi;

import com.prilavia.lang.XString;
import com.prilavia.sma.MessageChannel.RawKeyResolutionTable;
import com.prilavia.toa.service.ToaServiceChannel;

import java.util.Properties;

/**
 * The base of the generated topic resolvers: resolves a channel's key for a message of type T.
 */
public abstract class AbstractTopicResolver<T> {
    /**
     * The key of the channel that this resolver was initialized with.
     */
    protected XString channelKey;

    public void initialize(ToaServiceChannel serviceChannel) {
        // Keeps the key as its own text, sized to its length; the tests call this before any
        // resolveTopic.
        channelKey = XString.create(serviceChannel.getKey().length(), true, true).append(serviceChannel.getKey());
    }

    /**
     * Resolves the key for the message; the variables that the channel's initial KRT names come from krt.
     */
    public abstract XString resolveTopic(T message, RawKeyResolutionTable krt) throws Exception;

    /**
     * The same resolution with a Properties krt, whose values are plain strings.
     */
    public abstract XString resolveTopic(T message, Properties krt) throws Exception;
}
