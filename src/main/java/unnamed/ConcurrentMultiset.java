package unnamed;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 并发多重集
 */
public final class ConcurrentMultiset<E> implements Iterable<E> {

    private final Object lock;
    @GuardedBy("lock")
    private final Map<E, Integer> countMap;
    @GuardedBy("lock")
    private Set<E> elementSet;
    @GuardedBy("lock")
    private List<E> elementList;

    /** 构造方法 */
    public ConcurrentMultiset() {
        lock = new Object();
        countMap = new HashMap<>();
        elementSet = Collections.emptySet();
        elementList = Collections.emptyList();
    }

    /**
     * 获取指定元素计数
     *
     * @param element 目标元素
     * @return 对应计数
     */
    public int count(E element) {
        synchronized (lock) {
            if (countMap.containsKey(element)) {
                return countMap.get(element);
            }
            return 0;
        }
    }

    /**
     * 返回元素集合
     *
     * @return 集合
     */
    public Set<E> elementSet() {
        synchronized (lock) {
            return elementSet;
        }
    }

    @Override
    public Iterator<E> iterator() {
        synchronized (lock) {
            return elementList.iterator();
        }
    }

    /**
     * 添加元素
     *
     * @param element 目标元素
     */
    public void add(E element) {
        synchronized (lock) {
            // 更新 元素列表
            List<E> newList = new ArrayList<>(elementList);
            newList.add(element);
            elementList = Collections.unmodifiableList(newList);

            // 获取当前计数  若为 null，添加元素到集合
            Integer boxedCount = countMap.get(element);
            if (boxedCount == null) {
                Set<E> newSet = new HashSet<>(elementSet);
                newSet.add(element);
                elementSet = Collections.unmodifiableSet(newSet);
            }

            // 更新计数
            countMap.put(element, boxedCount != null ? boxedCount + 1 : 1);
        }
    }

    /**
     * 移除元素
     *
     * @param element 目标元素
     */
    public void remove(E element) {
        synchronized (lock) {
            // 获取 计数 若为 null 直接返回
            Integer boxedCount = countMap.get(element);
            if (boxedCount == null) {
                return;
            }

            // 更新 元素列表
            List<E> newList = new ArrayList<>(elementList);
            newList.remove(element);
            elementList = Collections.unmodifiableList(newList);

            // 减少计数
            if (boxedCount == 1) {
                countMap.remove(element);
                Set<E> newSet = new HashSet<>(elementSet);
                newSet.remove(element);
                elementSet = Collections.unmodifiableSet(newSet);
            } else {
                countMap.put(element, boxedCount - 1);
            }
        }
    }

}
