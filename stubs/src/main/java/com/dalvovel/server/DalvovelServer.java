// Stand-in of the platform (not rebuilt): loads the plug-in with Spring, serves it with Jetty and reads the console.
package com.dalvovel.server;

import com.dalvovel.menus.Badge;
import com.dalvovel.menus.MenuRegistration;
import com.dalvovel.menus.MenuService;
import com.dalvovel.realm.Principal;
import com.dalvovel.session.SessionService;
import com.dalvovel.ui.HtmlContentFilter;
import com.dalvovel.ui.IndexPageFilter;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sshtools.server.vshell.ShellCommandFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@EnableWebMvc
@ComponentScan("com.dalvovel")
public class DalvovelServer implements WebMvcConfigurer {

	private static final String BASE_PATH = "/app";
	private static final String UI_PATH = BASE_PATH + "/ui";

	private final List<HomePageResolver> homePageResolvers = new ArrayList<>();
	private Server jetty;

	@Autowired
	private MenuService menuService;

	@Autowired
	private SessionService sessionService;

	@Autowired
	private HtmlContentFilter contentFilter;

	@Autowired
	private IndexPageFilter indexPageFilter;

	public static void main(String[] args) throws Exception {
		WebApplicationContext context = start(Integer.getInteger("port", 8080));
		ShellCommandFactory shell = context.getBean(ShellCommandFactory.class);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) {
				shell.runCommand(line, System.out);
			}
		}
		context.getBean(DalvovelServer.class).jetty.join();
	}

	/**
	 * Starts the host on the port (0 for any free one); the plug-in's setup has run when this returns.
	 */
	public static WebApplicationContext start(int port) throws Exception {
		AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
		context.register(DalvovelServer.class, ShellCommandFactory.class);
		ServletContextHandler handler = new ServletContextHandler();
		ServletHolder api = new ServletHolder(new DispatcherServlet(context));
		api.setInitOrder(1);
		handler.addServlet(api, BASE_PATH + "/api/*");
		ServletHolder ui = new ServletHolder(DefaultServlet.class);
		ui.setInitParameter("resourceBase", DalvovelServer.class.getResource("/webapp").toExternalForm());
		ui.setInitParameter("pathInfoOnly", "true");
		handler.addServlet(ui, UI_PATH + "/*");
		ServletHolder pages = new ServletHolder(new HttpServlet() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
				DalvovelServer server = context.getBean(DalvovelServer.class);
				if (request.getServletPath().equals(UI_PATH)) {
					response.setContentType("text/html;charset=utf-8");
					response.getWriter().write(server.indexPage());
				} else {
					response.sendRedirect(server.homePageResolvers.get(0).getHomePage());
				}
			}
		});
		handler.addServlet(pages, UI_PATH);
		handler.addServlet(pages, "");
		Server jetty = new Server(port);
		jetty.setHandler(handler);
		jetty.start();
		context.getBean(DalvovelServer.class).jetty = jetty;
		return context;
	}

	public int getPort() {
		return ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
	}

	public String getBasePath() {
		return BASE_PATH;
	}

	public void addHomePageResolver(HomePageResolver resolver) {
		homePageResolvers.add(resolver);
	}

	@Override
	public void configureMessageConverters(List<HttpMessageConverter<?>> converters) {
		converters.add(new MappingJackson2HttpMessageConverter(new ObjectMapper()
				.setVisibility(PropertyAccessor.ALL, Visibility.NONE)
				.setVisibility(PropertyAccessor.FIELD, Visibility.ANY)));
	}

	private String indexPage() {
		StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><title>Dalvovel</title>\n");
		html.append("<link rel=\"icon\" href=\"").append(UI_PATH).append(contentFilter.getIcon()).append("\">\n");
		for (String sheet : indexPageFilter.getStyleSheets()) {
			html.append("<link rel=\"stylesheet\" href=\"").append(sheet.replace("${uiPath}", UI_PATH)).append("\">\n");
		}
		html.append("</head><body>\n<img src=\"").append(UI_PATH).append(contentFilter.getImage()).append("\">\n<ul>\n");
		Principal principal = sessionService.getCurrentPrincipal();
		for (MenuRegistration menu : menuService.getVisibleMenus()) {
			html.append("<li><a href=\"").append(UI_PATH).append("/content/").append(menu.getResourceName())
					.append(".html\">").append(menu.getId()).append("</a>");
			for (Badge badge : menuService.getBadges(menu.getId(), principal)) {
				html.append(" <span class=\"badge\">").append(badge.getBadge()).append("</span>");
			}
			html.append("</li>\n");
		}
		return html.append("</ul>\n</body></html>\n").toString();
	}
}
