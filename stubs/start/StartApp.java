// The host's part of the start command: runs the launcher FirstActivity under Robolectric through the
// splash and prints which screen came up. Not a test; the README's start command runs it.
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.telnevex.yugou.suppershopping.FirstActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 200 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		System.out.println("Screen after the splash: " + (next == null ? "none (still on FirstActivity)" : next.getComponent().getShortClassName()));
	}
}
