/*
 * Supplies a category id; HeaderRecyclerAdapter groups rows and picks headers by it.
 */
package dk.brarono.library.collections;

public interface Categorizable {

	int getCategoryId();
}
