/*
 * Holds the room's shared things in a static list with the index of the shown one. Every method
 * locks the class, and the list reads return copies so callers can iterate freely.
 */
package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.RoomWndState;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's shared things in the order they were opened, and which one is shown.
 */
public class ShareBeanManager {

    private static final List<BaseShareBean> beans = new ArrayList<>();
    /**
     * An index into beans, not an id; it is 0 when the list is empty.
     */
    private static int activeIndex;

    public static synchronized List getBeans() {
        return new ArrayList<>(beans);
    }

    public static synchronized int getActiveIndex() {
        return activeIndex;
    }

    public static synchronized boolean isEmpty() {
        return beans.isEmpty();
    }

    public static synchronized List<BaseShareBean> getByType(RoomWndState.DataType type) {
        List<BaseShareBean> result = new ArrayList<>();
        for (BaseShareBean bean : beans) {
            if (bean.getType() == type) {
                result.add(bean);
            }
        }
        return result;
    }

    static synchronized BaseShareBean getById(long id) {
        for (BaseShareBean bean : beans) {
            if (bean.getId() == id) {
                return bean;
            }
        }
        return null;
    }

    /**
     * There is no duplicate check; getById finds the first bean with an id.
     */
    static synchronized void add(BaseShareBean bean) {
        beans.add(bean);
    }

    static synchronized void remove(long id) {
        BaseShareBean bean = getById(id);
        if (bean != null) {
            int index = beans.indexOf(bean);
            beans.remove(bean);
            // Example: with [A,B,C] and C shown at 2, removing A drops the index to 1, still C.
            // Removing C itself keeps 2, which is clamped to 1, so B is shown. An empty list ends
            // at 0.
            if (index < activeIndex) {
                activeIndex--;
            }
            activeIndex = Math.max(0, Math.min(activeIndex, beans.size() - 1));
        }
    }

    static synchronized void setActive(long id) {
        BaseShareBean bean = getById(id);
        if (bean != null) {
            activeIndex = beans.indexOf(bean);
        }
    }

    public static synchronized void clear() {
        beans.clear();
        activeIndex = 0;
    }
}
