/*
 * Base class for setup steps that add tag attributes to a realm. The final configure method stores
 * the options and finds the "Default" attribute category, creating it when the lookup fails. It
 * then calls the onConfigure hook, so subclasses can read defaultCategory and options from there.
 * The two createXIfNotExists helpers look a resource up by name, create it only on
 * ResourceNotFoundException, and return whatever the name lookup finds.
 */
package com.dalvovel.hyperticket;

import com.dalvovel.issues.TagAttribute;
import com.dalvovel.issues.TagAttributeCategory;
import com.dalvovel.issues.TagAttributeCategoryService;
import com.dalvovel.issues.TagAttributeService;
import com.dalvovel.permissions.AccessDeniedException;
import com.dalvovel.realm.Realm;
import com.dalvovel.resource.ResourceException;
import com.dalvovel.resource.ResourceNotFoundException;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractConfiguration implements Configuration { 

	@Autowired
	private TagAttributeService tagAttributeService;	
	
	@Autowired
	private TagAttributeCategoryService tagAttributeCategoryService;	

	/**
	 * Set by configure before onConfigure runs, and read by the subclass builders; it stays null
	 * if a builder is called before configure.
	 */
	protected TagAttributeCategory defaultCategory;
	protected Map<String,String> options;
	
	@Override
	public final void configure(Realm realm, Map<String,String> options) throws ResourceException, AccessDeniedException {

		try {
			// Assigned before the lookup, so the value is set even when the lookup throws and
			// control jumps to the catch block.
			this.options = options;
			defaultCategory = tagAttributeCategoryService.getResourceByName("Default");
		} catch (ResourceNotFoundException rnfe) {
			defaultCategory = new TagAttributeCategory();
			defaultCategory.setName("Default");
			defaultCategory.setRealm(realm);
			
			createAttributeCategoryIfNotExists(defaultCategory, 
					new HashMap<String,String>());
		}
		
		onConfigure(realm);
	}
	
	/**
	 * Empty hook that subclasses override to add their own resources; it runs after
	 * defaultCategory is set.
	 */
	protected void onConfigure(Realm realm) throws ResourceException, AccessDeniedException {
		
	}
	
	protected TagAttribute createAttributeIfNotExists(TagAttribute tagAttr, 
			Map<String,String> properties) throws ResourceNotFoundException, AccessDeniedException, ResourceException {
		TagAttribute existing;
		
		try {
			existing = tagAttributeService.getResourceByName(tagAttr.getName());
		} catch (ResourceNotFoundException rnfe) {
			
			// The properties are used only on this create path; when the name already exists, both
			// tagAttr and properties are ignored.
			tagAttributeService.createResource(
					tagAttr, 
					properties);
			
			// Read back by name, so the caller gets what the service finds rather than the
			// argument it passed in.
			existing = tagAttributeService.getResourceByName(tagAttr.getName());
		}
		
		return existing;

	}
	
	protected TagAttributeCategory createAttributeCategoryIfNotExists(TagAttributeCategory category, 
			Map<String,String> properties) throws ResourceNotFoundException, AccessDeniedException, ResourceException {
		TagAttributeCategory existing;
		
		try {
			existing = tagAttributeCategoryService.getResourceByName(category.getName());
		} catch (ResourceNotFoundException rnfe) {
			
			tagAttributeCategoryService.createResource(
					category, 
					properties);
			
			existing = tagAttributeCategoryService.getResourceByName(category.getName());
		}
		
		return existing;

	}
}
