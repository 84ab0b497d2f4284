/*
 * Stand-in (README: stand-ins) for the support library's Fragment: the type ARouter's route processor and its
 * fragment routes name (the app declares no fragment route).
 */
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
