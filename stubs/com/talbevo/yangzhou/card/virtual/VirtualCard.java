package com.talbevo.yangzhou.card.virtual;

import com.plk.bluetoothlesdk.BluetoothLeManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Stand-in for a physical city card (a device, not served). A 4-byte UID makes a new CPU card
 * (PBOC e-purse: select, read binary, get balance, initialize, initialize for load, credit for
 * load); a 7-byte UID an old DESFire card (select app, read files, authenticate, get value,
 * credit, write record, commit). It keeps its number, balance, counters and value record, and
 * takes only the MAC2 / platform MAC of CardServer's card crypto scheme. As a
 * BluetoothLeManager.Reader it is a reader with this card on it (uid() null once lifted off).
 */
public class VirtualCard implements BluetoothLeManager.Reader {

    private final SecureRandom random = new SecureRandom();
    private final String uid, number;
    private long balance;
    private int onlineCount, offlineCount;
    private boolean present = true;
    // CPU card: the load begun by initialize for load {amount, terminal, random, counter}
    private String[] load;
    // DESFire card: files, the value record, the session and what waits for commit
    private final String info, type;
    private String record = repeat('0', 84), rndA, rndB, newRecord;
    private long credit;

    /** uid in hex (8 chars: new card, 14: old card); number as printed (19 or 16 digits); balance in fen. */
    public VirtualCard(String uid, String number, long balance) {
        this.uid = uid.toUpperCase();
        this.number = number;
        this.balance = balance;
        info = "0001" + "3120" + "0001" + number.substring(number.length() - 8) + "00" + "5A5A5A5A" + "20200101"
                + "0001" + "0001" + number + "00";
        type = repeat('0', 38) + "01" + repeat('0', 24);
    }

    public long balance() {
        return balance;
    }

    /** The value record (84 hex) of an old card. */
    public String record() {
        return record;
    }

    /** Puts the card on the reader (true) or lifts it off (false). */
    public void setPresent(boolean present) {
        this.present = present;
    }

    @Override
    public byte[] uid() {
        return present ? bytes(uid) : null;
    }

    @Override
    public byte[] transceive(byte[] command) {
        String c = hex(command);
        return bytes(uid.length() == 8 ? cpu(c) : desfire(c));
    }

    private String cpu(String c) {
        String bal = String.format("%08X", balance), crd = number.substring(3, 19);
        if (c.equals("00A4040008A000000632010105")) return "9000";
        if (c.equals("00B0950A0A")) return "0" + number + "9000";
        if (c.equals("805C000204")) return bal + "9000";
        if (c.startsWith("805001020B") && c.length() == 34) {
            return bal + String.format("%04X", offlineCount) + "000000" + "01" + "00" + hex(4) + "9000";
        }
        if (c.startsWith("805000020B") && c.length() == 34) {
            load = new String[]{c.substring(12, 20), c.substring(20, 32), hex(4), String.format("%04X", onlineCount)};
            return bal + load[3] + "01" + "00" + load[2] + md5x(crd + load[2] + load[3] + bal + load[0] + "02" + load[1]) + "9000";
        }
        if (c.startsWith("805200000B") && c.length() == 34 && load != null) {
            String dt = c.substring(10, 24);
            // A real PBOC card checks MAC1 and builds MAC2 with DES session keys. This stub uses
            // the first 4 bytes of an MD5 digest instead.
            if (!c.substring(24, 32).equals(md5x(crd + load[2] + load[3] + load[0] + "02" + load[1] + dt))) return "9302";
            balance += Long.parseLong(load[0], 16);
            onlineCount++;
            load = null;
            return md5x(crd + String.format("%08X", balance) + dt) + "9000";
        }
        return "6D00";
    }

    private String desfire(String c) {
        if (c.equals("5A010000")) {
            rndA = null;
            return "00";
        }
        if (c.equals("BD0F000000200000")) return "00" + info;
        if (c.equals("BD0E000000200000")) return "00" + type;
        if (c.equals("BD010000002A0000")) return "00" + record;
        if (c.equals("6C00")) return "00" + le(balance);
        // Unlike a real DESFire card, which sends RndB enciphered with the card key, this stub
        // sends RndB in clear. In the next step it also expects rotated RndB in clear, and returns
        // rotated RndA unenciphered.
        if (c.equals("0A02")) {
            rndA = null;
            rndB = hex(8);
            return "AF" + rndB;
        }
        if (c.startsWith("AF") && c.length() == 34 && rndB != null) {
            if (!c.substring(18).equals(rotl(rndB))) return "AE";
            rndA = c.substring(2, 18);
            return "00" + rotl(rndA);
        }
        if (c.startsWith("0C00") && c.length() == 20 && rndA != null) {
            if (!c.substring(12).equals(md5x(uid + rndA + rndB + c.substring(4, 12)))) return "1E";
            credit = Long.parseLong(le(Long.parseLong(c.substring(4, 12), 16)), 16);
            return "00";
        }
        if (c.startsWith("3D010000002A0000") && c.length() == 100 && rndA != null) {
            newRecord = c.substring(16);
            return "00";
        }
        if (c.equals("C7") && rndA != null) {
            balance += credit;
            credit = 0;
            if (newRecord != null) record = newRecord;
            newRecord = null;
            return "00";
        }
        return "1C";
    }

    private String hex(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return hex(b);
    }

    /** The 4 bytes of v low byte first, in hex (also turns such hex back when read as a number). */
    private static String le(long v) {
        return String.format("%02X%02X%02X%02X", v & 0xFF, (v >> 8) & 0xFF, (v >> 16) & 0xFF, (v >> 24) & 0xFF);
    }

    private static String rotl(String hex) {
        return hex.substring(2) + hex.substring(0, 2);
    }

    private static String md5x(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.toUpperCase().getBytes(StandardCharsets.UTF_8));
            return hex(d).substring(0, 8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String repeat(char ch, int n) {
        return new String(new char[n]).replace('\0', ch);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
