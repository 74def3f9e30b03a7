package com.alvobex.gvmlink.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the LED lamps (a device: not rebuilt), for tests and runs under Robolectric.
 * A lamp advertises the record DiscoveredDevice reads, offers the GATT service MeshSdk uses (RX
 * written by the phone, TX notified with its 0x2902 descriptor), speaks MeshSdk's handshake and
 * sealed packets, keeps its network and light state and answers from that state.
 * The lamp the phone is connected to passes what it receives on to the other lamps of its mesh in
 * range (an invite to every lamp in range) and carries their answers back, as a mesh does; it
 * reports which lamps of its mesh are present once the handshake is done and every 3 s after.
 * Each lamp works on its own thread: it advertises every 100 ms (to the scanner's active callbacks,
 * on the main looper as Android delivers scan results) and answers writes asynchronously.
 * Light values are kept as the wire carries them (two-byte values as ints, one-byte values 0..255).
 */
public class StandInLamp {
    private static final UUID SERVICE = UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb");
    private static final UUID RX = UUID.fromString("0000ff11-0000-1000-8000-00805f9b34fb");
    private static final UUID TX = UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final List<StandInLamp> LAMPS = new CopyOnWriteArrayList<>();

    public final String mac, name;
    public final int customType;
    public final byte[] serial;
    public volatile boolean inRange = true, enrolled, power, inDfu;
    /** netId as in the advert, nodeId little-endian, as the invite gave them. */
    public volatile byte[] netId = new byte[2], netKey = new byte[16], nodeId = new byte[2];
    /** group ids (little-endian values, 21000..30000) */
    public final Set<Integer> groups = ConcurrentHashMap.newKeySet();
    /** mode: 1 CCT, 2 HSI, 3 RGB, 4 Gel, 5 Source, 6 effect */
    public volatile int mode = 1, intensity = 500, cct = 5600, cctMode, gm, curve, hue, sat, rgbType, r, g, b,
            gelMode, gelCategory, gelNum, cctSrc, srcType, srcCct = 5600, srcGm, trigger, speed, fxType;
    /** effect bytes after the effect type, as sent */
    public volatile byte[] fxParams = new byte[7];
    /** dmxMode 0xFF = DMX off; temperature and fanSpeed are what the lamp measures */
    public volatile int fanMode, dmxMode = 1, dmxAddr = 1, panelVersion = 100, temperature = 35, fanSpeed = 1200;
    public volatile String version = "100";

    private final BluetoothDevice device;
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    private final ScheduledExecutorService radio;
    // the link to the phone; touched on the lamp's thread only, except gatt/hs which others read
    private volatile BluetoothGatt gatt;
    private volatile boolean hs;
    private BluetoothGattCallback phone;
    private byte[] q, a0, sk1, sk2, rxN, txN, buf;

    private StandInLamp(String mac, int customType, String name, byte[] serial4) {
        this.mac = mac;
        this.customType = customType;
        this.name = name;
        this.serial = serial4.clone();
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::connecting);
        service.addCharacteristic(new BluetoothGattCharacteristic(RX, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(tx);
        radio = Executors.newSingleThreadScheduledExecutor(t -> {
            Thread th = new Thread(t, "lamp " + mac);
            th.setDaemon(true);
            return th;
        });
        radio.scheduleAtFixedRate(this::advertise, 0, 100, TimeUnit.MILLISECONDS);
        radio.scheduleAtFixedRate(this::present, 3, 3, TimeUnit.SECONDS);
    }

    /** Puts a new lamp in range (not enrolled) and returns it; it advertises at once. */
    public static StandInLamp inRange(String mac, int customType, String name, byte[] serial4) {
        StandInLamp l = new StandInLamp(mac, customType, name, serial4);
        LAMPS.add(l);
        return l;
    }

    /** Removes every lamp and stops their threads. */
    public static void clearAll() {
        for (StandInLamp l : LAMPS) {
            l.radio.shutdownNow();
        }
        LAMPS.clear();
    }

    /** The lamp leaves: it stops advertising; its link to the phone drops, or the connected lamp reports it offline. */
    public void outOfRange() {
        inRange = false;
        if (gatt != null) {
            run(() -> {
                BluetoothGatt gt = gatt;
                if (gt != null) {
                    gatt = null;
                    hs = false;
                    phone.onConnectionStateChange(gt, 8, BluetoothProfile.STATE_DISCONNECTED); // link supervision timeout
                }
            });
        } else {
            report(0x33);
        }
    }

    /** The lamp comes back: it advertises again and the connected lamp reports it online. */
    public void backInRange() {
        inRange = true;
        report(0x34);
    }

    private void report(int state) {
        for (StandInLamp c : LAMPS) {
            if (c != this && c.inRange && c.hs && sameMesh(c)) {
                c.run(() -> c.send(presence(nodeId, state)));
            }
        }
    }

    /** While a phone is linked to it (handshake done), the lamp reports itself and each lamp of its mesh in range online. */
    private void present() {
        for (StandInLamp l : LAMPS) {
            if (hs && l.inRange && sameMesh(l)) {
                send(presence(l.nodeId, 0x34));
            }
        }
    }

    /** `35 node(2) 00*5 state node(2) 00*6`: 0x34 online, 0x33 offline */
    private static byte[] presence(byte[] node, int state) {
        return new byte[]{0x35, node[0], node[1], 0, 0, 0, 0, 0, (byte) state, node[0], node[1], 0, 0, 0, 0, 0, 0};
    }

    private boolean sameMesh(StandInLamp o) {
        return enrolled && o.enrolled && Arrays.equals(netId, o.netId);
    }

    private void run(Runnable task) {
        try {
            radio.execute(() -> {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            });
        } catch (RejectedExecutionException e) {
            // cleared: the lamp is gone
        }
    }

    // ---- advertising: 02 01 06 | 16 16 12 FE 00*6 netId(2) 08/09 serial(4) 00*4 type(LE) | name
    private void advertise() {
        if (inRange) {
            new Handler(Looper.getMainLooper()).post(() -> {
                BluetoothLeScanner s = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
                if (s == null || !inRange) {
                    return;
                }
                byte[] n = name.getBytes(StandardCharsets.UTF_8);
                byte[] rec = cat(new byte[]{2, 1, 6, 0x16, 0x16, 0x12, (byte) 0xFE, 0, 0, 0, 0, 0, 0},
                        enrolled ? netId : new byte[2], new byte[]{(byte) (enrolled ? 9 : 8)}, serial,
                        new byte[]{0, 0, 0, 0, (byte) customType, (byte) (customType >> 8), (byte) (n.length + 1), 9}, n);
                ScanResult res = new ScanResult(device, ScanRecord.parseFromBytes(rec), -50, SystemClock.elapsedRealtimeNanos());
                for (ScanCallback cb : shadowOf(s).getScanCallbacks()) {
                    cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, res);
                }
            });
        }
    }

    // ---- GATT: each new gatt gets the service; the phone's callback is wrapped so the lamp sees the writes
    private void connecting(BluetoothGatt gt) {
        if (!inRange) {
            return;
        }
        ShadowBluetoothGatt sg = shadowOf(gt);
        sg.setGattCallback(new Link(sg.getGattCallback()));
        sg.addDiscoverableService(service);
        sg.allowCharacteristicNotification(tx);
        run(() -> sg.notifyConnection(mac));
    }

    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gt, int status, int state) {
            run(() -> {
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    gatt = gt;
                    phone = app;
                    hs = false;
                    a0 = null;
                    buf = null;
                    tx.getDescriptor(CCCD).setValue(null);
                } else if (gatt == gt) {
                    gatt = null;
                    hs = false;
                }
            });
            app.onConnectionStateChange(gt, status, state);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gt, BluetoothGattCharacteristic ch, int status) {
            if (RX.equals(ch.getUuid())) {
                byte[] v = ch.getValue().clone();
                run(() -> received(gt, v));
            }
            app.onCharacteristicWrite(gt, ch, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gt, int status) {
            app.onServicesDiscovered(gt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gt, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(gt, d, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gt, BluetoothGattCharacteristic ch, int status) {
            app.onCharacteristicRead(gt, ch, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gt, int mtu, int status) {
            app.onMtuChanged(gt, mtu, status);
        }
    }

    private void notifyPhone(byte[] v) {
        BluetoothGatt gt = gatt;
        if (gt != null && Arrays.equals(tx.getDescriptor(CCCD).getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            tx.setValue(v);
            phone.onCharacteristicChanged(gt, tx, v);
        }
    }

    // ---- handshake and sealed packets
    private void received(BluetoothGatt gt, byte[] v) {
        if (gt != gatt) {
            return;
        }
        if (!hs && v.length == 11 && v[0] == 0x19) {
            q = new byte[]{v[1], v[2]};
            a0 = new byte[8];
            new SecureRandom().nextBytes(a0);
            notifyPhone(cat(new byte[]{0x1a}, nodeId, q, a0));
        } else if (!hs && v.length == 17 && a0 != null) {
            byte[] nk = enrolled ? netKey : new byte[16];
            sk1 = aes(nk, cat(q, a0));
            byte[] body = open(sk1, a0, inc(a0, 1), v);
            boolean ok = body != null && body[0] == 0x1b;
            // another key: the lamp can't read the phone's nonce and refuses (0x1c status 01) under its own
            byte[] s0 = ok ? Arrays.copyOfRange(body, 5, 13) : a0;
            sk2 = aes(nk, cat(q, s0));
            rxN = inc(a0, 1);
            byte[] done = seal(sk2, s0, inc(s0, 1), cat(new byte[]{0x1c}, nodeId, q, new byte[]{(byte) (ok ? 0 : 1)}));
            if (!ok) {
                a0 = null;
                notifyPhone(done);
                return;
            }
            txN = inc(s0, 1);
            hs = true;
            notifyPhone(done);
            present();
        } else if (hs) {
            byte[] pt = open(sk1, inc(rxN, 1), inc(rxN, 2), v);
            if (pt == null) {
                return;
            }
            rxN = inc(rxN, 2);
            if (pt[0] == 0x10 || pt[0] == 0x11) {
                buf = cat(buf == null ? new byte[0] : buf, Arrays.copyOfRange(pt, 2, pt.length));
                if (pt[0] == 0x11) {
                    byte[] m = buf;
                    buf = null;
                    relay(m);
                }
            } else {
                relay(pt);
            }
        }
    }

    /** Sends one message to the phone: above 16 bytes in 10/11 parts. No part is 9 bytes long: its
     *  13-byte notification could start with 0x1a, which MeshSdk takes for a new handshake. */
    private void send(byte[] msg) {
        if (!hs) {
            return;
        }
        if (msg.length <= 16 && msg.length != 9) {
            sealAndNotify(msg);
            return;
        }
        for (int i = 0, o = 0; o < msg.length; i++) {
            int n = Math.min(14, msg.length - o);
            if (msg.length - o - n == 7) {
                n = 13;
            }
            o += n;
            sealAndNotify(cat(new byte[]{(byte) (o == msg.length ? 0x11 : 0x10), (byte) i}, Arrays.copyOfRange(msg, o - n, o)));
        }
    }

    private void sealAndNotify(byte[] pt) {
        byte[] v = seal(sk2, inc(txN, 1), inc(txN, 2), pt);
        txN = inc(txN, 2);
        notifyPhone(v);
    }

    // ---- the mesh: messages `33 phone(2) dst(2) body`
    private void relay(byte[] m) {
        boolean invite = m.length > 7 && m[5] == 5 && m[6] == 0 && m[7] == 5;
        List<StandInLamp> to = new ArrayList<>();
        for (StandInLamp l : LAMPS) {
            if (l.inRange && (l == this || invite || sameMesh(l))) {
                to.add(l);
            }
        }
        for (StandInLamp l : to) {
            l.handle(m, this);
        }
    }

    private void handle(byte[] m, StandInLamp via) {
        if (m.length < 6 || m[0] != 0x33) {
            return;
        }
        int dst = le(m, 3);
        boolean me = dst == le(nodeId, 0);
        byte[] p = Arrays.copyOfRange(m, 5, m.length);
        int gid = p.length == 2 ? le(p, 0) : 0;
        if (p.length > 21 && p[0] == 5 && p[1] == 0 && p[2] == 5) { // invite: netId, key, n, {serial, nodeId}
            for (int i = 0, o = 22; i < p[21] && o + 6 <= p.length; i++, o += 6) {
                if (Arrays.equals(serial, Arrays.copyOfRange(p, o, o + 4))) {
                    netId = Arrays.copyOfRange(p, 3, 5);
                    netKey = Arrays.copyOfRange(p, 5, 21);
                    nodeId = Arrays.copyOfRange(p, o + 4, o + 6);
                    enrolled = true;
                }
            }
        } else if (p.length == 7 && p[0] == 5 && p[1] == (byte) 0xC8 && p[2] == 6 && p[3] == 0x32) { // exit all
            forget();
        } else if (p.length == 7 && p[0] == 5 && p[1] == 0 && p[2] == 1) { // exit
            if (me && Arrays.equals(serial, Arrays.copyOfRange(p, 3, 7))) {
                via.send(new byte[]{0x34, nodeId[0], nodeId[1], 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0});
                forget();
            }
        } else if (p.length == 1 && p[0] == 0x10) { // node info
            if (dst == 0 || me) {
                byte[] mb = new byte[6];
                for (int i = 0; i < 6; i++) {
                    mb[i] = (byte) Integer.parseInt(mac.substring(15 - 3 * i, 17 - 3 * i), 16);
                }
                byte[] n = name.getBytes(StandardCharsets.UTF_8);
                via.send(cat(frame(via, 0x70), mb, new byte[]{(byte) customType, (byte) (customType >> 8)},
                        version.getBytes(StandardCharsets.US_ASCII), nodeId, serial, new byte[]{(byte) n.length}, n));
            }
        } else if (p.length == 1 && p[0] == 0x30) { // DFU
            inDfu |= me;
        } else if (p.length == 1 && p[0] == 0x18) { // remove all groups
            groups.clear();
        } else if (gid >= 21000 && gid <= 30000 && !(p[0] == 0x53 && (p[1] & 0xFF) <= 100)) {
            // join and leave are the same bytes: membership toggles. "53 gm" (Source G/M 0..100) has the
            // same shape for some ids: it is read as the G/M command
            if (dst == 0) {
                groups.remove(gid);
            } else if (me && !groups.remove(gid)) {
                groups.add(gid);
            }
        } else if (me || dst == 0 || groups.contains(dst)) {
            apply(p, via);
        }
    }

    private void forget() {
        enrolled = false;
        netId = new byte[2];
        netKey = new byte[16];
        nodeId = new byte[2];
        groups.clear();
    }

    // ---- app data (payload layouts: MeshUtil and the fragments; replies as ProjectActivity.queryData reads them)
    private void apply(byte[] p, StandInLamp via) {
        switch (p[0]) {
            case 0x01:
                via.send(cat(frame(via, 0x20), new byte[]{1, (byte) dmxMode, (byte) dmxAddr, (byte) (dmxAddr >> 8), (byte) fanMode,
                        (byte) panelVersion, (byte) (panelVersion >> 8)}));
                break;
            case 0x02:
                via.send(cat(frame(via, 0x20), status()));
                break;
            case 0x03:
                via.send(cat(frame(via, 0x20), new byte[]{3, 0, 0, 0, (byte) temperature, (byte) (temperature >> 8),
                        (byte) fanSpeed, (byte) (fanSpeed >> 8), (byte) fanMode}));
                break;
            case 0x04:
            case 0x16:
                power = p[1] == 1;
                break;
            case 0x05:
                curve = u(p, 1);
                break;
            case 0x06:
                fanMode = u(p, 1);
                break;
            case 0x0F:
            case 0x51:
                intensity = le(p, 1);
                mode = p[0] == 0x51 ? 5 : mode;
                break;
            case 0x10:
                setMode(1, p);
                cct = le(p, 3);
                cctMode = u(p, 5);
                gm = u(p, 6);
                curve = u(p, 7);
                break;
            case 0x20:
                setMode(2, p);
                hue = le(p, 3);
                sat = u(p, 5);
                break;
            case 0x30:
                setMode(3, p);
                rgbType = u(p, 3);
                r = u(p, 4);
                g = u(p, 5);
                b = u(p, 6);
                break;
            case 0x40:
                setMode(4, p);
                gelMode = u(p, 3);
                gelCategory = u(p, 4);
                gelNum = u(p, 5);
                cctSrc = u(p, 6);
                curve = u(p, 7);
                break;
            case 0x50:
                setMode(5, p);
                srcType = u(p, 3);
                srcCct = le(p, 4);
                srcGm = u(p, 6);
                curve = u(p, 7);
                break;
            case 0x52:
                mode = 5;
                srcCct = le(p, 1);
                break;
            case 0x53:
                mode = 5;
                srcGm = u(p, 1);
                break;
            case 0x60:
                setMode(6, p);
                trigger = u(p, 3);
                speed = u(p, 4);
                fxType = u(p, 5);
                fxParams = Arrays.copyOfRange(p, 6, 13);
                break;
            default:
                break;
        }
    }

    private void setMode(int m, byte[] p) {
        mode = m;
        intensity = le(p, 1);
    }

    /** getStatus reply: 02, mode (+0x80 when on), intensity, then that mode's values */
    private byte[] status() {
        byte[] h = {2, (byte) (mode | (power ? 0x80 : 0)), (byte) intensity, (byte) (intensity >> 8)};
        switch (mode) {
            case 1:
                return cat(h, new byte[]{(byte) cct, (byte) (cct >> 8), (byte) cctMode, (byte) gm, (byte) curve});
            case 2:
                return cat(h, new byte[]{(byte) hue, (byte) (hue >> 8), (byte) sat, (byte) curve});
            case 3:
                return cat(h, new byte[]{(byte) rgbType, (byte) r, (byte) g, (byte) b});
            case 4:
                return cat(h, new byte[]{(byte) gelMode, (byte) gelCategory, (byte) gelNum, (byte) cctSrc, (byte) curve});
            case 5:
                return cat(h, new byte[]{(byte) srcType, (byte) curve, (byte) srcGm});
            default:
                return cat(h, new byte[]{(byte) trigger, (byte) speed, (byte) fxType}, fxParams);
        }
    }

    /** `33 src(2) phone(2) 00*6 kind`: the head of an uplink (0x20) or node-info (0x70) message */
    private byte[] frame(StandInLamp via, int kind) {
        return new byte[]{0x33, nodeId[0], nodeId[1], via.q[0], via.q[1], 0, 0, 0, 0, 0, 0, (byte) kind};
    }

    // ---- helpers: E(k,m) = AES(k, m padded to 16); nonce counter = LE int at [4..8]
    private static byte[] aes(byte[] k, byte[] m) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
            return c.doFinal(Arrays.copyOf(m, 16));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] seal(byte[] k, byte[] nKs, byte[] nMac, byte[] pt) {
        byte[] ct = xor(pt, aes(k, nKs));
        return cat(ct, Arrays.copyOf(aes(k, xor(Arrays.copyOf(ct, 16), aes(k, nMac))), 4));
    }

    private static byte[] open(byte[] k, byte[] nKs, byte[] nMac, byte[] msg) {
        byte[] ct = Arrays.copyOf(msg, msg.length - 4);
        byte[] mac = Arrays.copyOf(aes(k, xor(Arrays.copyOf(ct, 16), aes(k, nMac))), 4);
        return Arrays.equals(mac, Arrays.copyOfRange(msg, msg.length - 4, msg.length)) ? xor(ct, aes(k, nKs)) : null;
    }

    private static byte[] xor(byte[] a, byte[] ks) {
        byte[] o = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            o[i] = (byte) (a[i] ^ ks[i]);
        }
        return o;
    }

    private static byte[] inc(byte[] n, int d) {
        byte[] o = n.clone();
        int v = le(n, 4) | le(n, 6) << 16;
        v += d;
        for (int i = 0; i < 4; i++) {
            o[4 + i] = (byte) (v >> 8 * i);
        }
        return o;
    }

    private static byte[] cat(byte[]... parts) {
        int n = 0;
        for (byte[] x : parts) {
            n += x.length;
        }
        byte[] o = new byte[n];
        n = 0;
        for (byte[] x : parts) {
            System.arraycopy(x, 0, o, n, x.length);
            n += x.length;
        }
        return o;
    }

    private static int le(byte[] a, int i) {
        return (a[i] & 0xff) | (a[i + 1] & 0xff) << 8;
    }

    private static int u(byte[] a, int i) {
        return a[i] & 0xff;
    }
}
