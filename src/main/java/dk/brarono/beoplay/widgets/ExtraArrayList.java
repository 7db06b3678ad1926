/*
 * An ArrayList that also groups its elements by their exact runtime class, so callers can test for
 * and fetch all elements of a class. The constructor, both add methods, remove by index and clear
 * keep the grouping up to date. Elements must be non-null, since each is indexed through getClass.
 */
package dk.brarono.beoplay.widgets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class ExtraArrayList<E> extends ArrayList<E> {
    /**
     * Keyed by exact class, so a lookup by a superclass or interface finds nothing.
     */
    private HashMap<Class<?>, List<E>> instancesByClass = new HashMap<>();

    public ExtraArrayList(Collection<? extends E> collection) {
        super(collection);

        for(E e : collection){
            indexByClass(e);
        }
    }

    private void indexByClass(E e){
        final Class<?> theClass = e.getClass();
        if(!instancesByClass.containsKey(theClass)){
            instancesByClass.put(theClass, new ArrayList<E>());
        }

        instancesByClass.get(theClass).add(e);
    }

    @Override
    public boolean add(E object) {
        indexByClass(object);
        return super.add(object);
    }

    @Override
    public void add(int index, E object) {
        indexByClass(object);
        super.add(index, object);
    }

    @Override
    public E remove(int index) {
        final E previousItem = get(index);
        // An emptied group keeps its key, so containsInstance stays true for that class.
        instancesByClass.get(previousItem.getClass()).remove(previousItem);
        return super.remove(index);
    }


    @Override
    public void clear() {
        super.clear();
        instancesByClass.clear();
    }

    public <C> Boolean containsInstance(Class<? extends C> instanceClass){
        return instancesByClass.containsKey(instanceClass);
    }

    /**
     * Returns the stored group list itself, so changing it changes the index; null for a class
     * never added.
     */
    public <C> List<E> getInstance(Class<? extends C> instanceClass){
        return instancesByClass.containsKey(instanceClass) ? instancesByClass.get(instanceClass) : null;
    }
}
