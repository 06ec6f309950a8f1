package io.ionic.app.store.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import org.junit.Test;

/**
 * Messages are built from raw wire bytes written field by field, so parsing is checked without the
 * generated builders.
 */
public class StoreProtoTest {
    private interface Writer { void write(CodedOutputStream out) throws IOException; }

    /**
     * Flush is required because CodedOutputStream buffers; without it the array can come back
     * short or empty.
     */
    private static byte[] bytes(Writer writer) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(buffer);
        writer.write(out);
        out.flush();
        return buffer.toByteArray();
    }

    @Test
    public void appSettingsParsesNestedAttendeesAndSerializesBack() throws IOException {
        // These field numbers must match the schema. Fields that are not written keep their
        // defaults.
        byte[] attendee = bytes(out -> {
            out.writeString(1, "Ana");
            out.writeString(3, "uuid-a");
            out.writeInt64(6, 1_700_000_000_000L);
            out.writeInt32(10, 3600);
            out.writeString(21, "Africa/Casablanca");
        });
        assertEquals("Africa/Casablanca", AttendeeSettings.parseFrom(attendee).getTimeZone());

        byte[] settings = bytes(out -> {
            out.writeEnum(1, DeviceMode.SHARED.getNumber());
            out.writeString(2, "tok");
            // A nested attendee is a length-delimited field 3. Each further write of field 3 adds
            // another attendee.
            out.writeBytes(3, ByteString.copyFrom(attendee));
            out.writeString(4, "uuid-a");
            out.writeString(5, "obs@example.com");
        });
        AppSettings parsed = AppSettings.parseFrom(settings);
        assertEquals(DeviceMode.SHARED, parsed.getDeviceMode());
        assertEquals("tok", parsed.getObserverToken());
        assertEquals(1, parsed.getAttendeeSettingsCount());
        AttendeeSettings a = parsed.getAttendeeSettings(0);
        assertEquals("Ana", a.getName());
        assertEquals(1_700_000_000_000L, a.getShareStartedAtTimeStamp());
        assertEquals(3600, a.getShareEntertainmentSecondAllowed());
        assertEquals("uuid-a", parsed.getSelectedAttendeeUUID());
        assertEquals("obs@example.com", parsed.getObserverEmail());
        // The bytes round-trip only because fields were written in ascending field order, the
        // order generated code serializes in.
        assertArrayEquals(settings, parsed.toByteArray());
    }

    @Test
    public void unknownDeviceModeIsUnrecognizedButKeepsItsNumber() throws IOException {
        // 7 is not a defined mode number, so parsing cannot map it to a constant.
        byte[] settings = bytes(out -> out.writeEnum(1, 7));
        AppSettings parsed = AppSettings.parseFrom(settings);
        assertEquals(DeviceMode.UNRECOGNIZED, parsed.getDeviceMode());
        // The raw number is kept and is written back unchanged.
        assertEquals(7, parsed.getDeviceModeValue());
        // UNRECOGNIZED has no number of its own, so asking for one throws.
        assertThrows(IllegalArgumentException.class, DeviceMode.UNRECOGNIZED::getNumber);
        assertArrayEquals(settings, parsed.toByteArray());
        // Mode 0 is the proto3 default and is not written.
        assertEquals(DeviceMode.OBSERVER, AppSettings.parseFrom(new byte[0]).getDeviceMode());
    }

    @Test
    public void appPackageListParsesPackagesAndSerializesBack() throws IOException {
        byte[] list = bytes(out -> {
            // Two writes of field 1 give two repeated entries, kept in wire order.
            out.writeBytes(1, ByteString.copyFrom(bytes(p -> p.writeString(1, "com.example.one"))));
            out.writeBytes(1, ByteString.copyFrom(bytes(p -> p.writeString(1, "org.example.two"))));
        });
        AppPackageList parsed = AppPackageList.parseFrom(list);
        assertEquals(2, parsed.getListCount());
        assertEquals("com.example.one", parsed.getList(0).getPackageName());
        assertEquals("org.example.two", ((AppPackage) parsed.getListOrBuilder(1)).getPackageName());
        assertArrayEquals(list, parsed.toByteArray());
    }
}
