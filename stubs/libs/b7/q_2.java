// Stand-in for a library type AdminMainMenuDialogClickListener casts to (action 1); nothing in the app makes one, written from that call.
package b7;

public interface q_2 {
    void v();
}
