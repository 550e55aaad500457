// Stand-in of the platform: roles per realm and name, permissions per resource key; "admin" is the administrator.
package com.dalvovel.permissions;

import com.dalvovel.realm.Principal;
import com.dalvovel.realm.Realm;
import com.dalvovel.session.SessionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PermissionService {

	@Autowired
	private SessionService sessionService;

	private final Map<String, Permission> permissions = new HashMap<>();
	private final List<Role> roles = new ArrayList<>();

	public Principal getCurrentPrincipal() {
		return sessionService.getCurrentPrincipal();
	}

	public boolean hasAdministrativePermission(Principal principal) {
		return principal.getName().equals("admin");
	}

	public Role getRole(String name, Realm realm) {
		for (Role role : roles) {
			if (role.name.equals(name) && role.realm == realm) {
				return role;
			}
		}
		Role role = new Role(name, realm);
		roles.add(role);
		return role;
	}

	public Permission getPermission(String resourceKey) {
		return permissions.computeIfAbsent(resourceKey, Permission::new);
	}

	public void grantPermission(Role role, Permission permission) {
		role.permissions.add(permission);
	}

	public List<Role> getRoles() {
		return roles;
	}
}
