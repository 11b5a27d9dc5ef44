/*
 * Holds the server address and port in static fields, shared by every instance and by the nested
 * Settings holder, so a change made through setAddress or setPort is seen by getUrl and getPort.
 * loadOverrides replaces those values with ones read from the preference store when the flag check
 * passes, so it must run before a connection reads them. Message types travel as a two-byte short
 * on the stream.
 */
package app.network.serverconf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.glide.Flags;
import app.network.MessageType;
import app.prefs.AppPreferences;
import app.prefs.PreferenceStore;

/**
 * Produkcyjna konfiguracja serwera
 *
 */
public final class DebugConfig extends AbstractServerConf {
    /**
     * Gives instance access to loadOverrides, the only non-static member of Settings.
     */
    public static final Settings Settings = new Settings();

    private static int serverPort = 22321;

    private static String serverAddress = "api.backend.example";

    public static final class Settings {
        private Settings() {}

        public static String getAddress() {
            return serverAddress;
        }

        public static int getPort() {
            return serverPort;
        }

        /**
         * Odczytuje parametry połączenia
         * Jest to opcja deweloperska i nie jest udostępniona w wersji produkcyjnej
         */
        public final void loadOverrides() {
            //Load only for debugBuild
            if (!Flags.INSTANCE.isEnabled()) {
                return;
            }
            PreferenceStore preferences = AppPreferences.INSTANCE;
            String address = preferences.getStringValue(AppPreferences.StringSetting.OVERRIDE_SERVER_ADDRESS);
            int port = preferences.getIntValue(AppPreferences.IntSetting.OVERRIDE_SERVER_PORT);
            // An empty string means no override is stored, so the current address stays; this
            // assumes the store never returns null.
            if (!address.isEmpty()) {
                setAddress(address);
            }
            // -1 marks an unset port, and any other value, including 0, is applied as it is.
            if (port != -1) {
                setPort(port);
            }
        }

        public static void setPort(int port) {
            serverPort = port;
        }

        public static void setAddress(String address) {
            serverAddress = address;
        }
    }

    @Override
    public String getUrl() {
        return serverAddress;
    }

    @Override
    public int getPort() {
        return serverPort;
    }

    @Override
    public int headerSize() {
        return 4;
    }

    @Override
    public MessageType readMessageType(DataInputStream dataInputStream, MessageType requestMessageType) throws IOException {
        // Reads a signed 16-bit id and maps it through fromMessageId; the requested type is not
        // consulted, so the reply's type comes only from the stream.
        return MessageType.Companion.fromMessageId(dataInputStream.readShort());
    }

    @Override
    public void writeMessageType(DataOutputStream dataOutputStream, MessageType messageType) throws IOException {
        // Only the low 16 bits of the id are written, matching the readShort in readMessageType.
        dataOutputStream.writeShort(messageType.getMessageId());
    }
}
