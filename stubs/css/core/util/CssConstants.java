// Stand-in for the configuration application's shared constants; none of them is used here.
package css.core.util;

public interface CssConstants {
}
