/*
 * Feeds StatusReportParser hand-built stats reports and checks the StatusReport and audio levels
 * it hands to a registered listener. parse(pass) scales every cumulative counter by pass. One pass
 * shows how totals become rates, and two passes show that later reports use the difference from
 * the previous pass. Outgoing entries are keyed by track id, while incoming ones are mapped
 * through trackToStream to a stream id.
 */
package cn.rongcloud.rtc.engine.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.rongcloud.rtc.RongRTCExtensionModule;
import cn.rongcloud.rtc.core.StatsReport;
import cn.rongcloud.rtc.events.RongRTCStatusReportListener;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Turning the connection's stats reports into the status report the host is told of. */
@RunWith(RobolectricTestRunner.class)
public class StatusReportParserTest {
    /**
     * One parser serves all the passes of a test, so it keeps the counters of the previous pass.
     */
    private final StatusReportParser parser = new StatusReportParser();
    /**
     * Maps remote track ids to stream ids. unknown_video is left out, so its report has no stream
     * id to be filed under.
     */
    private final HashMap<String, String> trackToStream = new HashMap<>();
    private StatusReport stats;
    private String inputLevel;
    private HashMap<String, String> receivedLevels;
    /**
     * Keeps the last value of each callback so the tests can assert on it; all three stay null
     * until something is delivered.
     */
    private final RongRTCStatusReportListener listener = new RongRTCStatusReportListener() {
        @Override
        public void onConnectionStats(StatusReport report) {
            stats = report;
        }

        @Override
        public void onAudioInputLevel(String audioInputLevel) {
            inputLevel = audioInputLevel;
        }

        @Override
        public void onAudioReceivedLevel(HashMap<String, String> audioReceivedLevel) {
            receivedLevels = audioReceivedLevel;
        }
    };

    @Before
    public void setUp() {
        new RongRTCExtensionModule().onCreate(RuntimeEnvironment.getApplication(), "key");
        // Registration goes through a static method, so tearDown must remove the listener or it
        // would still receive reports in the next test.
        StatusReportParser.registerStatusReportListener(listener);
        trackToStream.put("u2_audio", "u2_RongCloudRTC");
        trackToStream.put("u2_video", "u2_RongCloudRTC");
    }

    @After
    public void tearDown() {
        StatusReportParser.unRegisterStatusReportListener(listener);
    }

    /**
     * Names and values alternate. The report id is the type plus the number of values (for example
     * "ssrc6"), and the timestamp is 0. A trailing unpaired name is dropped by the integer
     * division.
     */
    private static StatsReport report(String type, String... namesAndValues) {
        StatsReport.Value[] values = new StatsReport.Value[namesAndValues.length / 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = new StatsReport.Value(namesAndValues[2 * i], namesAndValues[2 * i + 1]);
        }
        return new StatsReport(type + values.length, type, 0, values);
    }

    /** Cumulative counters as a connection reports them, scaled by pass (1, 2...). */
    private void parse(int pass) {
        parser.parse(new StatsReport[]{
                report("ssrc", "googTrackId", "u1_video", "mediaType", "video", "bytesSent", String.valueOf(pass * 128000),
                        "packetsSent", String.valueOf(pass * 100), "packetsLost", "0", "googFrameWidthSent", "640"),
                report("ssrc", "googTrackId", "u1_audio", "mediaType", "audio", "bytesSent", String.valueOf(pass * 12800),
                        "packetsSent", String.valueOf(pass * 50), "audioInputLevel", "15000"),
                report("ssrc", "googTrackId", "u2_video", "mediaType", "video", "bytesReceived", String.valueOf(pass * 64000),
                        "packetsReceived", String.valueOf(pass * 90), "packetsLost", String.valueOf(pass * 10)),
                report("ssrc", "googTrackId", "u2_audio", "mediaType", "audio", "bytesReceived", String.valueOf(pass * 6400),
                        "packetsReceived", String.valueOf(pass * 45), "audioOutputLevel", "32000"),
                report("ssrc", "googTrackId", "unknown_video", "mediaType", "video", "bytesReceived", "999999",
                        "packetsReceived", "1"),
                report("googCandidatePair", "googActiveConnection", "false", "googRtt", "300"),
                report("googCandidatePair", "googActiveConnection", "true", "googRtt", String.valueOf(40 * pass)),
        }, trackToStream);
        // Runs whatever parse posted to the main looper, so the listener fields are set before the
        // assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstPassReportsTheTotalsAsRatesAndTheLevels() {
        parse(1);

        assertEquals(40, stats.rtt);
        // On the first pass a total counts as the rate, in kbit: 128000 bytes * 8 / 1024 = 1000.
        // In the same way 64000 received bytes give 500.
        assertEquals(1000, stats.statusVideoSends.get("u1_video").bitRate);
        assertEquals(640, stats.statusVideoSends.get("u1_video").frameWidth);
        assertEquals(80, stats.statusAudioSend.bitRate);
        // The send total is video plus audio, 1000 + 80; the receive total is likewise 500 + 40 =
        // 540.
        assertEquals(1080, stats.bitRateSend);
        assertEquals(500, stats.statusVideoRcvs.get("u2_RongCloudRTC").bitRate);
        assertEquals(40, stats.statusAudioRcvs.get("u2_RongCloudRTC").bitRate);
        assertEquals(540, stats.bitRateRcv);
        assertNull(stats.statusVideoRcvs.get(null));
        // unknown_video has no stream id, so it is neither under null nor counted; only u2's
        // stream is listed.
        assertEquals(1, stats.statusVideoRcvs.size());
        assertEquals("7", inputLevel);
        assertEquals("9", receivedLevels.get("u2_RongCloudRTC"));
    }

    @Test
    public void laterPassesReportTheDifferenceSinceTheLastPass() {
        parse(1);
        // After pass 1, pass 3 reaches the parser, so each difference is twice the first totals.
        // Sent video is (384000 - 128000) * 8 / 1024 = 2000.
        parse(3);

        assertEquals(120, stats.rtt);
        assertEquals(2000, stats.statusVideoSends.get("u1_video").bitRate);
        assertEquals(1000, stats.statusVideoRcvs.get("u2_RongCloudRTC").bitRate);
        // Lost 30 - 10 = 20 and received 270 - 90 = 180 give 20 / (180 + 20) = 10 percent.
        assertEquals(10, stats.statusVideoRcvs.get("u2_RongCloudRTC").packetLostRate);
        assertEquals(0, stats.statusVideoSends.get("u1_video").packetLostRate);
        // Twice the first pass's 1080, since each rate doubles.
        assertEquals(2160, stats.bitRateSend);
    }

    @Test
    public void nothingIsReportedWithoutAListener() {
        StatusReportParser.unRegisterStatusReportListener(listener);
        parse(1);

        assertNull(stats);
        assertNull(inputLevel);
    }
}
