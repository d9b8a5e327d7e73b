// Stand-in for the configuration application's error dialog: prints the message instead.
package css.core.util.popup;

public class ErrorPopup {

    public void display(String message) {
        System.out.println("Error: " + message);
    }
}
