// Stand-in for Firebase's instance-id source: hands out the messaging's local registration token as a task.
package s7;

/** The type of FirebaseMessaging.b; none is made here (b stays null). */
public interface a_2 {
    /** The registration token, as a task. */
    y5.i_2<String> b();
}
