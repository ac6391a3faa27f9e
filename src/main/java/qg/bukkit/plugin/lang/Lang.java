/*
 * Loads the language file named by Act.SelLang from the classpath by copying it to a temporary
 * file, then parses that file into the shared static Msg configuration.
 */
package qg.bukkit.plugin.lang;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import qg.bukkit.plugin.Act;

public class Lang {

    /**
     * Static, so each LoadLang call replaces the messages for all readers.
     */
    public static FileConfiguration Msg;
    private File messageYML;

    public void LoadLang() {

        // Copy the bundled language resource to a temp file so it can be loaded as YAML
        InputStream input = getClass().getResourceAsStream(Act.SelLang+".yml");
        File tempFile = null;
        try {

            // Act.SelLang is the file-name prefix and needs at least three characters.
            tempFile = File.createTempFile(Act.SelLang, ".yml");
            // The copy is removed when the JVM exits.
            tempFile.deleteOnExit();

            try (FileOutputStream out = new FileOutputStream(tempFile)) {
                IOUtils.copy(input, out);
            }

        } catch (IOException e) {

            e.printStackTrace();
        }

        this.messageYML = tempFile;
        Lang.Msg = YamlConfiguration.loadConfiguration(messageYML);
    }
}
