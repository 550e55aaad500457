// Stand-in of the platform: the shared base of the resource services, keeping resources in memory.
package com.dalvovel.resource;

import com.dalvovel.session.SessionService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractResourceService<T extends RealmResource> {

	@Autowired
	private SessionService sessionService;

	private final List<T> resources = new ArrayList<>();
	private long nextId = 1;

	public void createResource(T resource) {
		resource.id = nextId++;
		resources.add(resource);
	}

	public void createResource(T resource, Map<String, String> properties) {
		resource.properties = properties;
		createResource(resource);
	}

	public void updateResource(T resource) throws ResourceNotFoundException {
		for (int i = 0; i < resources.size(); i++) {
			if (resources.get(i).id.equals(resource.id)) {
				resources.set(i, resource);
				return;
			}
		}
		throw new ResourceNotFoundException(resource.name);
	}

	public T getResourceByName(String name) throws ResourceNotFoundException {
		for (T resource : resources) {
			if (resource.realm == sessionService.getCurrentRealm() && resource.name.equals(name)) {
				return resource;
			}
		}
		throw new ResourceNotFoundException(name);
	}

	public List<T> getResources() {
		return resources;
	}
}
