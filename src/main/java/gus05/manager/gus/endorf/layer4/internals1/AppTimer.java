/*
 * Extends java.util.Timer so that each of the four schedule overloads notifies listeners after
 * handing its task to the timer, using that overload's signature as the message. Listener
 * registration and the listener list go to one DefaultSupport held in a field, since the class
 * already extends Timer.
 */
package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Support;
import gus05.framework.tools.DefaultSupport;

import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AppTimer extends Timer implements Support {
    private DefaultSupport support = new DefaultSupport();

    @Override
    public void addActionListener(ActionListener listener) {
        this.support.addActionListener(listener);
    }

    @Override
    public void removeActionListener(ActionListener listener) {
        this.support.removeActionListener(listener);
    }

    @Override
    public List listeners() {
        return this.support.listeners();
    }

    @Override
    public void schedule(TimerTask task, Date time) {
        // Notification comes after super.schedule, so a rejected task, such as one with a negative
        // delay or on a cancelled timer, throws and sends nothing.
        super.schedule(task, time);
        this.support.send(this, "schedule(TimerTask,Date)");
    }

    @Override
    public void schedule(TimerTask task, Date firstTime, long period) {
        super.schedule(task, firstTime, period);
        this.support.send(this, "schedule(TimerTask,Date,long)");
    }

    @Override
    public void schedule(TimerTask task, long delay) {
        super.schedule(task, delay);
        this.support.send(this, "schedule(TimerTask,long)");
    }

    @Override
    public void schedule(TimerTask task, long delay, long period) {
        super.schedule(task, delay, period);
        this.support.send(this, "schedule(TimerTask,long,long)");
    }

}
