/*
 * Carries a string tag plus an optional payload through an event bus; value stays null when the
 * one-argument constructor is used.
 */
package com.quavidex.acousticresearch.bean;

public class EventBusMessage {

    public Object value;
    public String message;

    public EventBusMessage(String info) {
        message = info;
    }

    public EventBusMessage(String info, Object optinal) {
        message = info;
        value = optinal;
    }

    @Override
    public String toString() {
        return "EventBusMessage{" +
                "value=" + value +
                ", message='" + message + '\'' +
                '}';
    }
}
