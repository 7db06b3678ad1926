/*
 * Binding variable ids; AdapterEntity's variable search starts at _all and counts upward.
 */
package dk.brarono.library.collections;

public class BR {
	public static final int _all = 0;
	public final static int channel = 1;
	public final static int errorViewModel = 2;
	public final static int viewModel = 3;
}
