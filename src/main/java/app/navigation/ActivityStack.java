/*
 * Keeps a static stack of activities behind a lazily created singleton. Lookups read the top entry
 * or the one beneath it, and popActivity removes the top. The finish methods call finish without
 * removing entries, and they spare any activity whose simple class name contains MainActivity.
 */
package app.navigation;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    public static ActivityStack instance;

    /**
     * Only the private constructor creates this stack, so it stays null until getInstance has run
     * once; the last element is the top.
     */
    public static Stack<Activity> activities;

    private ActivityStack() {
        activities = new Stack<>();
    }

    /**
     * The null test is repeated under the class lock, so two threads racing past the first test
     * still construct only once.
     */
    public static ActivityStack getInstance() {
        if (instance== null){
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * Finishes the top activity but leaves it on the stack; peek throws EmptyStackException when
     * the stack is empty.
     */
    public void finishCurrentActivity(){
        String name = activities.peek().getClass().getSimpleName();
        if(name.contains("MainActivity")){
            return;
        }
        activities.peek().finish();
    }

    /**
     * 获取栈顶的Activity
     */
    public Activity getTopActivity() {
        // The last index is the top: with three entries this reads index 2, and an empty stack
        // gives null instead of throwing.
        if (activities.size() > 0)
            return activities.get(activities.size() - 1);
        else
            return null;
    }

    /**
     * This and the next two methods are aliases that all return getTopActivity's result.
     */
    public Activity currentActivity() {
        return getTopActivity();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Activity getContext() {
        return getTopActivity();
    }

    /**
     * Finishes every activity on the stack except the main one, so the user lands back on home.
     */
    public void finishAll() {
        // Iterating over a copy keeps the loop unaffected if the stack changes while activities
        // finish; a name match, not a type check, decides what is spared.
        for (Activity activity : new java.util.ArrayList<>(activities)) {
            if (!activity.getClass().getSimpleName().contains("MainActivity")) {
                activity.finish();
            }
        }
    }

    /**
     * 获取栈顶之下的Activity
     */
    public Activity getPreviousActivity() {
        // With three entries this reads index 1, just under the top; fewer than two entries gives
        // null.
        if (activities.size() > 1)
            return activities.get(activities.size() - 2);
        else
            return null;
    }

    /**
     * 出栈栈顶的Activity
     */
    public Activity popActivity() {
        // Returns null where Stack.pop would throw; the popped activity is not finished.
        if (activities.isEmpty()) {
            return null;
        }
        return activities.pop();
    }

}
