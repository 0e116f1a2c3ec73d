/*
 * Pairs an arbitrary value with an int priority so the item can be sorted. compareTo delegates to
 * compareByPriority, which puts larger priorities before smaller ones.
 */
package com.gartalix.gwms_client.activity.stock.newstock_apply;

public class PriorityItem implements Comparable{
    private Object value;
    private int priority;//优先级

    @Override
    public int compareTo(Object paramPriorityItem) {
        // The argument is cast, so comparing with anything other than a PriorityItem throws
        // ClassCastException.
        return compareByPriority((PriorityItem) paramPriorityItem);
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    // Higher priority sorts first
    public int compareByPriority(PriorityItem paramPriorityItem) {
        // Example: priorities 5 and 2 return -1, so 5 comes first; equal priorities return 0 and
        // keep no particular order.
        if (this.priority > paramPriorityItem.priority) {
            return -1;
        } else {
            if (this.priority < paramPriorityItem.priority) {
                return 1;
            }
        }
        return 0;

    }
}
