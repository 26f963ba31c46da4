#!/usr/bin/env bash
# Starts the stand-in backend for the Dalite app on this machine: PostgreSQL 15
# with PostGIS, then Parse Server (index.js) at http://localhost:1337/parse.
# Installs what is missing (Debian 12, as root) and is safe to run again: what
# already runs is left as it is. Log: server.log; pid: server.pid.
set -euo pipefail

cd "$(dirname "$0")"
PG_VERSION=15
HEALTH_URL=http://localhost:1337/parse/health

as_postgres() { runuser -u postgres -- "$@"; }
psql_postgres() { as_postgres psql -v ON_ERROR_STOP=1 -qtAX "$@"; }

# 1. PostgreSQL 15 + PostGIS.
if ! dpkg -s postgresql-$PG_VERSION-postgis-3 >/dev/null 2>&1; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql-$PG_VERSION-postgis-3
fi
if ! pg_lsclusters -h | awk '{print $1" "$2}' | grep -qx "$PG_VERSION main"; then
  pg_createcluster $PG_VERSION main
fi
if ! pg_ctlcluster $PG_VERSION main status >/dev/null 2>&1; then
  pg_ctlcluster $PG_VERSION main start
fi
for _ in $(seq 1 30); do
  as_postgres pg_isready -q && break
  sleep 1
done

# 2. Role, database and extension.
if [ "$(psql_postgres -c "SELECT 1 FROM pg_roles WHERE rolname = 'dalite'")" != 1 ]; then
  psql_postgres -c "CREATE ROLE dalite LOGIN PASSWORD 'dalite'"
fi
if [ "$(psql_postgres -c "SELECT 1 FROM pg_database WHERE datname = 'dalite'")" != 1 ]; then
  psql_postgres -c "CREATE DATABASE dalite OWNER dalite"
fi
psql_postgres -d dalite -c "SET client_min_messages TO warning; CREATE EXTENSION IF NOT EXISTS postgis"

# 3. Node packages, installed again when package-lock.json changes.
LOCK_HASH=$(sha256sum package-lock.json | cut -d' ' -f1)
if [ ! -d node_modules ] || [ "$(cat node_modules/.lock-hash 2>/dev/null)" != "$LOCK_HASH" ]; then
  npm ci --no-audit --no-fund
  echo "$LOCK_HASH" > node_modules/.lock-hash
fi

# 4. Parse Server, unless it already answers or is starting (a server that is
# stopping is waited for, then started again).
healthy() { curl -fsS "$HEALTH_URL" 2>/dev/null | grep -q '"ok"'; }
running() { [ -f server.pid ] && kill -0 "$(cat server.pid)" 2>/dev/null; }
started=
for _ in $(seq 1 60); do
  if healthy; then
    echo "Parse Server is up at http://localhost:1337/parse (pid $(cat server.pid 2>/dev/null || echo '?'))"
    exit 0
  fi
  if ! running; then
    [ -n "$started" ] && break
    setsid nohup node index.js > server.log 2>&1 < /dev/null &
    echo $! > server.pid
    started=1
  fi
  sleep 1
done
echo "Parse Server did not answer at $HEALTH_URL; end of server.log:" >&2
tail -n 40 server.log >&2 || true
exit 1
