// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.mdd.model), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.model.collections;

import com.e1c.g5rt.utils.common.collections.Pair;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MdCollections {

    /** @return a list that writes through to the given one */
    public static <T> MdList<T> mutableList(List<T> list) {
        return new ListImpl<>(list);
    }

    public static <T> MdList<T> immutableList(List<T> list) {
        return new ListImpl<>(Collections.unmodifiableList(new ArrayList<>(list)));
    }

    public static <K, V> MdMap<K, V> immutableMap(Map<K, V> map) {
        Map<K, V> copy = Collections.unmodifiableMap(new LinkedHashMap<>(map));
        return new MdMap<K, V>() {
            @Override
            public Set<Map.Entry<K, V>> entrySet() {
                return copy.entrySet();
            }

            @Override
            public Iterator<Pair<K, V>> iterator() {
                return copy.entrySet().stream().map(e -> new Pair<>(e.getKey(), e.getValue())).iterator();
            }
        };
    }

    private static final class ListImpl<T> extends AbstractList<T> implements MdList<T> {
        private final List<T> list;

        ListImpl(List<T> list) {
            this.list = list;
        }

        @Override
        public T get(int index) {
            return list.get(index);
        }

        @Override
        public int size() {
            return list.size();
        }

        @Override
        public T set(int index, T element) {
            return list.set(index, element);
        }

        @Override
        public void add(int index, T element) {
            list.add(index, element);
        }

        @Override
        public T remove(int index) {
            return list.remove(index);
        }
    }

    private MdCollections() {
    }
}
