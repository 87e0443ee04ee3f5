package com.example.messages;

/**
 * The sample's OrderCancel message; its channel key has no variables.
 */
public class OrderCancel {
}
