package com.calrira.base.app.zkgj.utill;

import android.app.Activity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 退出系统,同时关闭所有的Activity
 */
public class ExitSystemTask {

    /**
     * The list and the map are tracked separately: exit() finishes only activities added through
     * addActivity, and the map methods never touch the list. The list holds its activities
     * weakly, so a destroyed one leaves it once nothing else refers to it.
     */
    private Set<Activity> activityList = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    /**
     * Lazily created under the synchronized getInstance, so at most one manager exists per
     * process.
     */
    private static ExitSystemTask activityTaskManager = null;
    private HashMap<String,Activity> activityMap = null;

    private ExitSystemTask(){
        activityMap = new HashMap<>();
    }

    // 添加Activity方法
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }


    /**
     * 遍历所有Activity并finish
     */
    public void exit() {
        // The list is never emptied, so a second call calls finish() again on activities already
        // finished.
        for (Activity activity : activityList) {
            activity.finish();
        }

    }

    //获取管理类的唯一实例的方法
    public static synchronized ExitSystemTask getInstance() {
        if (activityTaskManager == null) {
            activityTaskManager = new ExitSystemTask();
        }
        return activityTaskManager;
    }

    /**
     * 往Activity集合中添加一个Activity实例。
     * @param activityName Activity的名称
     * @param activity 要添加的Activity实例。
     * @return 该名称之前对应的Activity，没有则返回null。
     */
    public Activity putActivity(String activityName, Activity activity) {
        return activityMap.put(activityName,activity);
    }

    public Activity getActivity(String activityName) {
        return activityMap.get(activityName);
    }

    /**
     * Activity集合是否为空。
     * @return 空返回true，否则false。
     */
    public boolean isEmpty() {
        return this.activityMap.isEmpty();
    }

    public int size() {
        return this.activityMap.size();
    }

    /**
     * 是否包含某个Activity
     * @param activityName 要查找的Activity的名称。
     * @return 包含返回true，否则false。
     */
    public boolean containsName(String activityName) {
        return activityMap.containsKey(activityName);
    }

    /**
     * 是否包含某个Activity
     * @param activity 要查找的Activity的实例。
     * @return 包含返回true，否则false。
     */
    public boolean containsActivity(Activity activity) {
        return activityMap.containsValue(activity);
    }

    /**
     * 关闭所有的Activity
     */
    public void closeAllActivity() {
        // The map is cleared only after the loop, so it is never changed while its key set is
        // being iterated.
        for (String activityName:activityMap.keySet()) {
            finisActivity(activityMap.get(activityName));
        }
        activityMap.clear();
    }

    /**
     * 关闭全部，只留下一个Activity。
     * @param activityName 要保留的Activity的名称。
     */
    public void closeAllActivityExceptOne(String activityName) {
        Set<String> names = activityMap.keySet();
        // Looked up before the loop; if the name is absent this is null, and the name is put back
        // mapped to null.
        Activity activity = activityMap.get(activityName);
        //遍历 map，结束除保留项以外的所有Activity
        for (String key : names){
            if (key.equals(activityName)) {
                continue;
            }
            finisActivity(activityMap.get(key));
        }
        //清空后重新放回保留的Activity
        activityMap.clear();
        // Clearing and re-adding leaves exactly one entry, the kept name.
        activityMap.put(activityName, activity);
    }

    /**
     * 移除某个Activity
     * @param activityName 要移除的Activity的名称。
     */
    public void removeActivity(String activityName) {
        Activity activity = activityMap.remove(activityName);
        if (activity != null) {
            finisActivity(activity);
        }
    }

    /**
     * 结束指定的Activity。
     * @param activity 要结束的Activity。
     */
    private  final void finisActivity(Activity activity) {
        // Skips null entries and activities already finishing, so repeated close calls do no harm.
        if ((activity != null) && (!activity.isFinishing())) {
            activity.finish();
        }
    }

}
