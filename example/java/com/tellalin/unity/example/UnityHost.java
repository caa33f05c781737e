/*
 * Runs the plugin under Robolectric from the command line. main stores the calls file path in the
 * "calls" system property and runs this class through JUnit, because the runner builds the test
 * instance and play takes no arguments. play gives UnityPlayer.currentActivity a fresh activity
 * and sends logcat to stdout. For each line of the file it echoes the line, makes the call and
 * prints any toasts that call produced. The process exits with 1 if play failed or threw, after
 * printing each failure's trace.
 */
package com.tellalin.unity.example;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import android.app.Activity;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import com.tellalin.unity.TellalinNativeExtension;
import com.unity3d.player.UnityPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, an example and not a test: plays Unity's part under Robolectric and no more. It feeds
 * the plugin the calls of a calls file, one "operation param" a line, and shows logcat (what Unity
 * receives among it) and each toast on the console.
 * 
 * mvn -q test-compile exec:exec -Dcalls=example/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
	public static void main(String[] args)
	{
		// args[0] is required; with no argument this throws ArrayIndexOutOfBoundsException before
		// anything runs.
		System.setProperty("calls", args[0]);
		Result result = JUnitCore.runClasses(UnityHost.class);
		for (Failure failure : result.getFailures())
		{
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception
	{
		ShadowLog.stream = System.out;
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		int toastsShown = 0;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls"))))
		{
			// Limit 2 keeps spaces in the param, so "showToast Hi all" gives "showToast" and "Hi
			// all". A line with no space gets "" as its param, never null.
			String[] call = line.split(" ", 2);
			String param = call.length > 1 ? call[1] : "";
			System.out.println("> " + line);
			// These three return a value, so they are called directly and their result is printed.
			// Every other first word goes to NotifyAndroid as the operation.
			switch (call[0])
			{
			case "isVideoAvailableOnAndroid":
				System.out.println(TellalinNativeExtension.isVideoAvailableOnAndroid());
				break;

			case "getVideoVcOnAndroid":
				System.out.println(TellalinNativeExtension.getVideoVcOnAndroid());
				break;

			case "getTellalinSDKVersionOnAndroid":
				System.out.println(TellalinNativeExtension.getTellalinSDKVersionOnAndroid());
				break;

			default:
				TellalinNativeExtension.NotifyAndroid(call[0], param);
				break;
			}
			// toastsShown counts the toasts already printed, so each toast is printed once, right
			// after the line that caused it.
			for (; toastsShown < toasts.size(); toastsShown++)
			{
				System.out.println("TOAST: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text"));
			}
		}
	}
}
