/*
 * Builds the application's Version from a classpath properties resource on the first getVersion
 * call and returns the cached object afterwards. A missing, empty or unreadable resource yields
 * empty properties, hence a null identifier and version 0.0.0.
 */
package at.gv.brz.bjujq.sta.validator.specs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class VersionFactory {

  private static final String VERSION_PROPERTIES = "at/gv/brz/bjujq/sta/validator/Version.properties";
  private static final String SNAPSHOT_SUFFIX = "-SNAPSHOT";

  static Version loadVersionFromProperties(Properties props) {
    String identifier = props.getProperty("application.name");
    // Empty properties, the fallback of getVersion, give 0.0.0.
    String version = props.getProperty("application.version", "0.0.0");
    version = removeSnapshotIfExists(version);

    // Needs at least three dot-separated segments; a segment that is not a number becomes 0, so
    // 2.x.1 gives 2, 0, 1.
    String[] versionAsArray = version.split("\\.");
    int majorVersion = safeParse(versionAsArray[0], 0);
    int minorVersion = safeParse(versionAsArray[1], 0);
    int fixVersion = safeParse(versionAsArray[2], 0);

    return new Version(identifier, majorVersion, minorVersion, fixVersion);
  }

  private static String removeSnapshotIfExists(String version) {
    // The suffix is cut only when it starts after the first character, and anything after it is
    // dropped too: 1.2.3-SNAPSHOT becomes 1.2.3.
    if (version.indexOf(SNAPSHOT_SUFFIX) > 0) {
      return version.substring(0, version.indexOf(SNAPSHOT_SUFFIX));
    }
    return version;
  }

  private static int safeParse(String value, int defaultValue) {
    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  private static Version version = null;

  public static Version getVersion() {
    if (version == null) {
      Properties props = new Properties();
      try (InputStream in = VersionFactory.class.getClassLoader().getResourceAsStream(
            VERSION_PROPERTIES)) {
        if (in != null && in.available() > 0) {
          props.load(in);
        }
      } catch (IOException e) {
        // Discards any partially loaded values, so a read failure behaves like a missing resource.
        props = new Properties();
      }
      version = loadVersionFromProperties(props);
    }
    return version;
  }

}
