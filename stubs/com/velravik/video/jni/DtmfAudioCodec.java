/*
 * Stand-in for the native sound-wave (DTMF) codec of the camera SDK. A message is a type byte, the
 * payload and a checksum byte, sent as one DTMF tone per half byte (40 ms tone, 20 ms pause) at
 * 8 kHz between 300 ms of silence; encode plays it through a streaming AudioTrack, decode finds the
 * tones with the Goertzel filter and hands each whole reply from a camera to the listener (type
 * 0x81: its device id; 0x82: Wi-Fi settings taken). The stand-in LAN's cameras hear what encode
 * plays: a codec with no listener is a camera's, and a Wi-Fi command it hears puts the LAN's
 * cameras on that network, as DanaAirLink does.
 */
package com.velravik.video.jni;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class DtmfAudioCodec {
    private static final int RATE = 8000;
    private static final int BLOCK = 160;
    private static final int[] ROWS = {697, 770, 852, 941};
    private static final int[] COLS = {1209, 1336, 1477, 1633};
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public interface OnDtmfAudioReceiveListener {
        void onReceiveDeviceId(String deviceId);

        void onReceiveError();

        void onReceiveWifiSettingSuccess();
    }

    private OnDtmfAudioReceiveListener listener;
    private final ByteArrayOutputStream nibbles = new ByteArrayOutputStream();
    private int current = -1;
    private int silentBlocks;
    private boolean decoding;
    private short[] pending = new short[0];

    public void setOnIdentifiedListener(OnDtmfAudioReceiveListener listener) {
        this.listener = listener;
    }

    public byte[] getDeviceIdCommand() {
        return new byte[]{1};
    }

    public byte[] getWifiCommand(String ssid, int encType, String password, boolean dhcp, String bssid, String gateway,
                                 String netmask, String ip, String dhcpServer) {
        String text = ssid + "\0" + encType + "\0" + password + "\0" + (dhcp ? 1 : 0) + "\0" + bssid + "\0" + gateway
                + "\0" + netmask + "\0" + ip + "\0" + dhcpServer;
        byte[] payload = text.getBytes(UTF8);
        byte[] command = new byte[payload.length + 1];
        command[0] = 2;
        System.arraycopy(payload, 0, command, 1, payload.length);
        return command;
    }

    /** Plays the command, repeated for the given number of seconds (once at least). */
    public boolean encode(byte[] command, String seconds) {
        short[] once = tones(command);
        int repeat = 1;
        try {
            repeat = Math.max(1, Integer.parseInt(seconds.trim()) * RATE / once.length);
        } catch (RuntimeException e) {
            // one play when no number is given
        }
        short[] all = new short[once.length * repeat];
        for (int i = 0; i < repeat; i++) {
            System.arraycopy(once, 0, all, i * once.length, once.length);
        }
        byte[] pcm = new byte[all.length * 2];
        for (int i = 0; i < all.length; i++) {
            pcm[2 * i] = (byte) all[i];
            pcm[2 * i + 1] = (byte) (all[i] >> 8);
        }
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
        track.play();
        boolean written = track.write(pcm, 0, pcm.length) == pcm.length;
        track.stop();
        // the stand-in cameras on the LAN hear the tones
        DtmfAudioCodec camera = new DtmfAudioCodec();
        camera.decode(pcm, pcm.length);
        return written;
    }

    static short[] tones(byte[] command) {
        int sum = 0;
        for (byte b : command) {
            sum += b & 0xff;
        }
        byte[] message = new byte[command.length + 1];
        System.arraycopy(command, 0, message, 0, command.length);
        message[command.length] = (byte) sum;
        short[] pcm = new short[RATE * 6 / 10 + message.length * 2 * RATE * 6 / 100];
        int at = RATE * 3 / 10;
        for (byte b : message) {
            for (int nibble : new int[]{(b >> 4) & 15, b & 15}) {
                for (int i = 0; i < RATE * 4 / 100; i++, at++) {
                    double t = (double) i / RATE;
                    pcm[at] = (short) (6000 * (Math.sin(2 * Math.PI * ROWS[nibble / 4] * t)
                            + Math.sin(2 * Math.PI * COLS[nibble % 4] * t)));
                }
                at += RATE * 2 / 100;
            }
        }
        return pcm;
    }

    public void decodeInit() {
        nibbles.reset();
        current = -1;
        silentBlocks = 0;
        decoding = false;
        pending = new short[0];
    }

    public void decodeUninit() {
        decodeInit();
    }

    /** 3 while a message is being received, 0 otherwise. */
    public int getDecodeState() {
        return decoding ? 3 : 0;
    }

    /** Takes 16-bit little-endian PCM at 8 kHz. */
    public void decode(byte[] buffer, int length) {
        short[] samples = new short[pending.length + length / 2];
        System.arraycopy(pending, 0, samples, 0, pending.length);
        for (int i = 0; i < length / 2; i++) {
            samples[pending.length + i] = (short) ((buffer[2 * i] & 0xff) | buffer[2 * i + 1] << 8);
        }
        int at = 0;
        for (; at + BLOCK <= samples.length; at += BLOCK) {
            block(samples, at);
        }
        pending = new short[samples.length - at];
        System.arraycopy(samples, at, pending, 0, pending.length);
    }

    private void block(short[] samples, int from) {
        int row = strongest(samples, from, ROWS);
        int col = strongest(samples, from, COLS);
        int symbol = row < 0 || col < 0 ? -1 : row * 4 + col;
        if (symbol < 0) {
            current = -1;
            if (decoding && ++silentBlocks >= 10) {
                decoding = false;
                finish(nibbles.toByteArray());
                nibbles.reset();
            }
            return;
        }
        silentBlocks = 0;
        decoding = true;
        if (symbol != current) {
            current = symbol;
            nibbles.write(symbol);
        }
    }

    private static int strongest(short[] samples, int from, int[] freqs) {
        int best = -1;
        double bestPower = 0;
        double total = 0;
        for (int i = from; i < from + BLOCK; i++) {
            total += (double) samples[i] * samples[i];
        }
        for (int f = 0; f < freqs.length; f++) {
            double coeff = 2 * Math.cos(2 * Math.PI * freqs[f] / RATE);
            double s1 = 0;
            double s2 = 0;
            for (int i = from; i < from + BLOCK; i++) {
                double s = samples[i] + coeff * s1 - s2;
                s2 = s1;
                s1 = s;
            }
            double power = s1 * s1 + s2 * s2 - coeff * s1 * s2;
            if (power > bestPower) {
                bestPower = power;
                best = f;
            }
        }
        return total > 0 && bestPower > total * BLOCK / 8 ? best : -1;
    }

    private void finish(byte[] got) {
        if (got.length < 4 || got.length % 2 != 0) {
            if (listener != null) {
                listener.onReceiveError();
            }
            return;
        }
        byte[] message = new byte[got.length / 2];
        int sum = 0;
        for (int i = 0; i < message.length; i++) {
            message[i] = (byte) (got[2 * i] << 4 | got[2 * i + 1]);
            if (i < message.length - 1) {
                sum += message[i] & 0xff;
            }
        }
        if (listener == null) {
            if ((byte) sum == message[message.length - 1] && message[0] == 2) {
                // a camera's codec: the Wi-Fi settings of getWifiCommand
                String[] wifi = new String(message, 1, message.length - 2, UTF8).split("\0", -1);
                int encType = Integer.parseInt(wifi[1]);
                DanaAirLink.join("1".equals(wifi[3]) ? new DanaAirLink.NetConfigInfo(wifi[0], wifi[2], encType)
                        : new DanaAirLink.NetConfigInfo(wifi[0], wifi[2], encType, wifi[7], wifi[6], wifi[5], null, null));
            }
        } else if ((byte) sum != message[message.length - 1]) {
            listener.onReceiveError();
        } else if ((message[0] & 0xff) == 0x81) {
            listener.onReceiveDeviceId(new String(message, 1, message.length - 2, UTF8));
        } else if ((message[0] & 0xff) == 0x82) {
            listener.onReceiveWifiSettingSuccess();
        }
    }
}
