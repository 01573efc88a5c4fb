package edu.garvenex.pfc.j2ee.jalonsod.mtp.config;

/**
 * Role defined by a role element; a default role is given to every new session.
 */
public class Role {
	private String name;
	/**
	 * True marks a role handed to every new session, as guest is in the shipped file.
	 */
	private boolean defaultRole;

	public Role(String name, boolean defaultRole) {
		this.name = name;
		this.defaultRole = defaultRole;
	}

	public String getName() {
		return name;
	}

	public boolean getDefaultRole() {
		return defaultRole;
	}

	@Override
	public String toString() {
		return "Role [name=" + name + ", defaultRole=" + defaultRole + "]";
	}
}
