package at.gv.brz.bjujq.sta.validator.specs;

import java.io.Serializable;

/**
 * Versions are used in various places in ERV, such as "sta_11.0.0".
 * This Class makes them comparable and the method toString() returns such a String.
 * Versions can be sorted completely. The sort algorithm sorts "id" first, then "major", then "minor", then "fix".
 * This results for instance in: dp_1.0.0 < sta_1.0.0 < sta_1.3.0 < sta_1.3.5 < sta_2.0.0
 */
public final class Version implements Comparable, Serializable {

	private static final long serialVersionUID = 1L;

	private final int major;
	private final int minor;
	private final int fix;
	private final String id;
	/**
	 * The string is built once in the constructor and backs toString, equals and hashCode, so the
	 * three always agree.
	 */
	private String string = null;

	/**
	 * Constructor.
	 * @param identifier Identifier
	 * @param major Major Version
	 * @param minor Minor Version
	 * @param fix Bugfix Level
	 */
	public Version(String identifier, int major, int minor, int fix) {
		this.major = major;
		this.minor = minor;
		this.fix   = fix;
		this.id = identifier;
		string = id + "_" + major + "." + minor + "." + fix;
	}

	/**
	 * @return a String representation in the form "sta_1.0.0"
	 */
	public String toString() {
		return string;
	}

	/**
	 * @return True if both versions have identical toString()-outputs
	 */
	public boolean equals (Object obj) {
		return obj != null && obj instanceof Version && string.equals(((Version)obj).string);
	}

	/**
	 * @return Returns a hashCode based on String hashCode
	 */
	public int hashCode() {
		return string.hashCode();
	}

	/**
	 * Sorts versions according to their id, major, minor and fix-version.
	 */
	public int compareTo(Object o) {
		// Any argument that is not a Version causes a ClassCastException here.
		Version that = (Version)o;
		// Ids compare as Strings, lexicographically, which is why "dp" sorts before "sta".
		int c = cmp(this.id, that.id);
		if (c != 0)
			return c;
		// Numeric parts compare as ints, so 1.10.0 sorts after 1.9.0, unlike a comparison of the
		// strings.
		c = cmp(this.major, that.major);
		if (c != 0)
			return c;
		c = cmp(this.minor, that.minor);
		if (c != 0)
			return c;
		c = cmp(this.fix, that.fix);
		if (c != 0)
			return c;
		return 0;
	}

	/**
	 * The comparison uses explicit tests rather than subtraction, so extreme values cannot
	 * overflow the result.
	 */
	private static int cmp(int a,int b) {
		if (a < b)
			return -1;
		if (a > b)
			return 1;
		return 0;
	}

	private static int cmp(Comparable a,Comparable b) {
		return a.compareTo(b);
	}

	/**
	 * @return fix-version
	 */
	public int getFix() {
		return fix;
	}

	/**
	 * @return id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return major
	 */
	public int getMajor() {
		return major;
	}

	/**
	 * @return minor
	 */
	public int getMinor() {
		return minor;
	}

}
