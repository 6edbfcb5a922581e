/*
 * Eagerly created singleton holding the last challenge list, plan list and program list given to
 * it, with lookups by id over each. Each find method walks its list in order and returns the first
 * item whose id equals the argument. It returns null when its list is unset or nothing matches.
 * Setters replace the stored reference and getters return it as is.
 */
package com.ixravio.descentegym.manager;

import com.ixravio.descentegym.vo.ChallengeItem;
import com.ixravio.descentegym.vo.ChallengeListVo;
import com.ixravio.descentegym.vo.PlanItem;
import com.ixravio.descentegym.vo.ProgramItem;

import java.util.List;

public class ProgramDataCache
{
	private static ProgramDataCache instance = new ProgramDataCache();

	private ProgramDataCache()
	{
	}

	public static ProgramDataCache getInstance()
	{
		return instance;
	}

	ChallengeListVo challengeList;
	List<PlanItem> planList;
	List<ProgramItem> programList;

	public ChallengeItem findChallenge( String id )
	{
		if( challengeList != null )
		{
			// Once challengeList is set, its body and inner list must be non-null.
			for( ChallengeItem challenge_item : challengeList.getBody().getList() )
			{
				// A null argument never matches, since equals(null) is false.
				if( challenge_item.getChallenge_id().equals( id ) )
				{
					return challenge_item;
				}
			}
		}

		return null;
	}

	public ChallengeListVo getChallengeList()
	{
		return challengeList;
	}

	public void setChallengeList( ChallengeListVo challengeList )
	{
		this.challengeList = challengeList;
	}

	public void setPlanList( List<PlanItem> planList )
	{
		this.planList = planList;
	}

	public PlanItem findPlan( String id )
	{
		if( planList != null )
		{
			for( PlanItem plan_item : planList )
			{
				// For plans, as for challenges, the first of any duplicate ids wins.
				if( plan_item.getPlan_id().equals( id ) )
				{
					return plan_item;
				}
			}
		}

		return null;
	}

	public void setProgramList( List<ProgramItem> program_list )
	{
		programList = program_list;
	}

	public ProgramItem findProgram( String program_id )
	{
		if( programList != null )
		{
			for( ProgramItem program_item : programList )
			{
				if( program_item.getProgram_id().equals( program_id ) )
				{
					return program_item;
				}
			}
		}

		return null;
	}

	public List<PlanItem> getPlanList()
	{
		return planList;
	}

	public List<ProgramItem> getProgramList()
	{
		return programList;
	}
}
