/*
 * Holds the signed-in user's LoginVo in memory, backed by a JSON string that GymUtils stores.
 * loadLogin parses that string with Jackson only when nothing is held in memory yet. saveLogin
 * writes the JSON and replaces the in-memory object together.
 */
package com.ixravio.descentegym.manager;

import android.content.Context;

import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.vo.LoginVo;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class LoginManager2
{
	private LoginVo login;

	private LoginManager2()
	{

	}

	private static LoginManager2 instance = new LoginManager2();

	public static LoginManager2 getInstance()
	{
		return instance;
	}

	public LoginVo loadLogin( Context context )
	{
		// Load from memory
		if( login == null )
		{
			// Load from the saved JSON
			String login_json = GymUtils.getLoginVo( context );

			if( login_json != null && login_json.length() > 0 )
			{
				final JsonFactory factory = new JsonFactory();

				ObjectMapper mapper = new ObjectMapper();
				// Fields in the stored JSON that LoginVo lacks are skipped instead of failing the
				// parse.
				mapper.configure( DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false );
				JsonParser parser;

				try
				{
					parser = factory.createParser( login_json );
					login = mapper.readValue( parser, LoginVo.class );

				}
				catch( IOException e )
				{
					// A failed parse leaves login null, so the next call reads the stored JSON
					// again.
					e.printStackTrace();
				}
			}

		}

		return login;
	}

	public void saveLogin( LoginVo loginVo, Context context, String json )
	{
		GymUtils.saveLoginVo( context, json );
		// The object and the JSON are taken as given; nothing checks that they describe the same
		// login.
		login = loginVo;
	}
}
